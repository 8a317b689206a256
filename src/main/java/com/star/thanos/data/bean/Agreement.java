/*
 * Serializable agreement text with its title, content, version and cover image URL.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

/**
 * 协议
 */
public class Agreement implements IBean, Serializable {
    public String title;
    public String content;
    public String version;
    public String cover_url;
}
