/*
 * Income for today, yesterday, this month and last month, each held as a string.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

public class MyIncomeBean implements IBean, Serializable {
    public String todayMoney;// 今日收益
    public String yesterdayMoney;// 昨日收益
    public String thisMonthMoney;// 本月总收益
    public String lastMonthMoney;// 上月总收益
}
