/*
 * Three commission-related rates, each kept as a string rather than a number.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

public class CommissionRate implements IBean, Serializable {
    public String estimateRate; //佣金比例
    public String subsidyRate;  //补贴比例
    public String upgradeRate; //上级补贴比例
}
