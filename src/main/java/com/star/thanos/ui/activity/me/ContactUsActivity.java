package com.star.thanos.ui.activity.me;

import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity;

public class ContactUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recyclerview;
    }

    @Override
    protected void initView() {
        initTitleBar("联系我们");
    }
}
