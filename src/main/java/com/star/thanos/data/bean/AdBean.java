/*
 * Serializable ad slot record holding id, title, image and target url.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

/**
 * 广告位bean
 */

public class AdBean implements IBean, Serializable {

    public String id;
    public String title;
    public String image;
    public String url;
}
