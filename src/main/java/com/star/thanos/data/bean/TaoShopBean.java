/*
 * Serializable shop detail: identity, type and icon strings plus nested parts. These are a list of
 * evaluations, a rate holder with untyped entries, and a video detail whose url is readable only
 * through its getter.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 淘宝店铺详情
 */
public class TaoShopBean implements IBean, Serializable {
    public String userId;
    public String shopName;
    public String shopType;
    public String shopIcon;
    public List<Evaluate> evaluates;
    public Rate rate;
    public VideoDetail videoDetail;

    public static class Evaluate implements Serializable {
        public String title;
        public String score;
        public String levelText;
    }

    public static class Rate implements Serializable {
        /**
         * Entries are plain Object, so callers must cast or inspect each one.
         */
        public List<Object> rateList;
    }

    public static class VideoDetail implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
