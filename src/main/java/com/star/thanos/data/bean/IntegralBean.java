/*
 * Points summary. integral and faq default to empty strings, while user_integral and
 * integral_config stay null until set. The sample shows a total beside per-level child counts,
 * plus fan values with upper limits, all carried as strings.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

/**
 * 积分javabean
 */
public class IntegralBean implements IBean, Serializable {
    /**
     * integral : 24
     * user_integral : {"integral_total":23,"child2_integral_num":3,"child1_integral_num":10}
     * integral_config : {"direct_fans_value":"8","direct_upper_limit":"50","secondary_fans_value":"3.5","secondary_upper_limit":"50"}
     * faq :
     */

    public String integral = "";
    public User_integral user_integral;
    public Integral_config integral_config;
    public String faq = "";

    /**
     * Non-static inner class that is Serializable; Java serialization of it also carries its
     * enclosing IntegralBean.
     */
    public class User_integral implements Serializable {
        /**
         * integral_total : 23
         * child2_integral_num : 3
         * child1_integral_num : 10
         */

        public String integral_total;
        public String child2_integral_num;
        public String child1_integral_num;
    }

    /**
     * Per-level point settings. Values such as 3.5 arrive as strings, so they must be parsed
     * before any arithmetic.
     */
    public class Integral_config implements Serializable {
        /**
         * direct_fans_value : 8
         * direct_upper_limit : 50
         * secondary_fans_value : 3.5
         * secondary_upper_limit : 50
         */

        public String direct_fans_value;
        public String direct_upper_limit;
        public String secondary_fans_value;
        public String secondary_upper_limit;
    }
}
