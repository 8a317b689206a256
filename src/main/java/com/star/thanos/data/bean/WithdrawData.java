/*
 * Withdraw home figures kept as strings: cash balance, amounts settled last month and this month,
 * and the unsettled amount.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

/**
 * 提现首页数据
 */
public class WithdrawData implements IBean, Serializable {
    public String cashBalance;
    public String lastMonthSettle;
    public String thisMonthSettle;
    public String unsettled;
}
