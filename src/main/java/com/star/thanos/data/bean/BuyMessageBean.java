/*
 * Purchase message entry shown with a picture URL and a title.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

/**
 * 购买消息
 */

public class BuyMessageBean implements IBean, Serializable {

    public String pic;
    public String title;
}
