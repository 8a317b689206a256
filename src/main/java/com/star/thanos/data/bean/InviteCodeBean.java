/*
 * Invite details: the code, two URLs, rule text, user info and image URLs. The sample shows rule
 * holding HTML markup rather than plain text.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;
import java.util.List;

public class InviteCodeBean implements IBean, Serializable {
    /**
     * inviteCode : u5b
     * rule : <p>​        邀请好友注册，一级拿99%，二级1%，开通VIP后，获每个团队成员消费的50%奖励
     */

    public String inviteCode;
    public String url;
    public String offlineUrl;
    public String rule;
    public String userId;
    public String userType;
    public List<String> img;
}
