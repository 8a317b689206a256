package com.star.thanos.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * Request options type stored by GlideRequests.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
