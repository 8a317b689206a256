/*
 * Member centre payload in two parts. Equity holds a tips text and detail entries, each with an
 * image, a title, equity text and an int isup. Growth holds the points needed to level up and the
 * points held, both as strings.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 会员中心信息
 */
public class UCenterInfoBean implements IBean, Serializable {
    public EquityBean equity;
    public GrowthBean growth;

    public static class EquityBean implements Serializable {
        public String tips;
        public List<DetailBean> detail;

        public static class DetailBean implements Serializable {
            public String img;
            public String title;
            public String equity;
            public int isup;
        }
    }

    public static class GrowthBean implements Serializable {
        /**
         * 升级所需积分
         */
        public String integral_config;
        /**
         * 我的积分
         */
        public String integral_total;
    }
}
