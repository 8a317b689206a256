/*
 * Serializable pair of string lists, key and value, for one chart.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 成员活跃图表数据，key 与 value 按下标对应
 */
public class TeamMonthBean implements IBean, Serializable {
    public List<String> key;
    public List<String> value;
}
