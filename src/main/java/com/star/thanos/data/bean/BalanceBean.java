/*
 * Withdrawal result: state, message, amount and remaining balance, all held as strings.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

public class BalanceBean implements IBean, Serializable {

    public String state;// 提现状态
    public String msg;// 提现信息
    public String money;// 提现金额
    public String balance;
}
