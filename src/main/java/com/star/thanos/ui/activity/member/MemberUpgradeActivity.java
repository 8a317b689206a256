/*
 * Hosts a MemberFragment, created with the argument "2", inside fl_member; the fragment supplies
 * all of the screen's content.
 */
package com.star.thanos.ui.activity.member;

import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.ui.fragment.MemberFragment;

/**
 * 会员升级：会员中心页（带返回箭头）
 */
public class MemberUpgradeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_upgrade;
    }

    @Override
    protected void initView() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_member, MemberFragment.getInstance("2")).commit();
    }
}
