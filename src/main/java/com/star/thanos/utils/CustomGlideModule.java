/*
 * Extends Glide's AppGlideModule without overriding anything, so it adds no options.
 */
package com.star.thanos.utils;

import com.bumptech.glide.module.AppGlideModule;

public class CustomGlideModule extends AppGlideModule {
}
