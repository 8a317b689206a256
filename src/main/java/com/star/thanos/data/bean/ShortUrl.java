/*
 * Serializable holder of two purchase links: the coupon click URL and the item URL.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

/**
 * 商品购买链接
 */
public class ShortUrl implements IBean, Serializable {
    public String couponClickUrl;
    public String itemUrl;
}
