package com.star.thanos.data.bean;

/**
 * 商品短链接，同 ShortUrl
 */
public class ShortUrlBean extends ShortUrl {
}
