/*
 * Team statistics, all kept as strings: the total, today's and yesterday's invites, and direct and
 * indirect counts overall and for roles r2 and r3.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

/**
 * 我的团队统计
 */
public class TeamDataBean implements IBean, Serializable {
    public String all_team_count;
    public String today_invite_count;
    public String yesterday_invite_count;
    public String direct_team_count;
    public String indirect_team_count;
    public String direct_team_r2_count;
    public String indirect_team_r2_count;
    public String direct_team_r3_count;
    public String indirect_team_r3_count;
}
