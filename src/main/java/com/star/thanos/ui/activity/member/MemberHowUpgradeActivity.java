package com.star.thanos.ui.activity.member;

import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity;

public class MemberHowUpgradeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recyclerview;
    }

    @Override
    protected void initView() {
        initTitleBar("如何升级");
    }
}
