package com.star.thanos.ui.activity.withdraw;

import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity;

public class UpdateAccountActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recyclerview;
    }

    @Override
    protected void initView() {
        initTitleBar("修改账户");
    }
}
