/*
 * App settings grouped into three non-static inner objects: the Taobao auth URL, share text, and
 * four protocol strings. Each inner instance therefore belongs to an enclosing BasicConfig.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

/**
 * 基础设置
 */
public class BasicConfig implements IBean, Serializable {
    public Taobao taobao;
    public Share share;

    public Protocol protocol;

    public class Protocol {
        public String register;
        public String cps;
        public String privacy;
        public String app;
    }

    public class Share {
        public String content;
    }

    public class Taobao {
        public String auth_url;
    }
}
