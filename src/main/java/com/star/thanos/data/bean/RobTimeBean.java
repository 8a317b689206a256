/*
 * One flash-sale time slot: label, int state, title, and start and end held as long values.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

/**
 * 9.9的抢购实体
 */

public class RobTimeBean implements IBean, Serializable {
    public String timeMsg;//时间
    public int timeState;//状态
    public String timeTitle;//标题
    public long startTime;
    public long endTime;
}
