/*
 * Money totals plus tb_ order counts and amounts, all held as strings rather than numbers.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

public class GetMyAllMoneyBean implements IBean, Serializable {
	public String money;
	public String umoney;
	public String tb_teamordercount;
	public String tb_myordermoney;
	public String tb_teamordermoney;
	public String tb_myorderconut;
}
