/*
 * New order and team member counts for the user and the team, held as strings such as "1" and "3".
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

public class OrderAddNumsBean implements IBean, Serializable {

    /**
     * user_order_count : 1
     * team_member_count : 3
     * team_order_count : 1
     */


    public String user_order_count;
    public String team_member_count;
    public String team_order_count;

}
