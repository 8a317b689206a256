/*
 * Serializable record of one person: identity, contact and profile strings, invite and relation
 * ids, payout accounts, creation time and counts. Every field is a string, including the counts;
 * the role codes are listed on the role field.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

/**
 * 用户 / 团队成员 / 邀请人
 */
public class User implements IBean, Serializable {
    public String id;
    public String name;
    public String avatar;
    public String phone;
    /**
     * r0 会员, r1 VIP会员, r2 运营商, r3 高级运营商
     */
    public String role;
    public String invite_code;
    public String inviter_id;
    public String relation_id;
    public String push_id;
    public String wechat_account;
    public String real_name;
    public String alipay_account;
    public String created_at;
    public String direct_teams_count;
    public String orders_count;
    /**
     * 微信授权结果，仅客户端使用
     */
    public String openid;
    public String accessToken;
}
