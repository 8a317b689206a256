/*
 * Serializable holder of a web page share: link, cover image, title and summary text.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

/**
 * 网页分享数据
 */
public class ShareData implements IBean, Serializable {
    public String url;
    public String cover;
    public String title;
    public String summary;
}
