/*
 * Screen showing the app's name and version name, read through AppUtils when the view is
 * initialised, with no network call.
 */
package com.star.thanos.ui.activity.me;

import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity;

/**
 * 关于我们：应用名称与版本
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_about_name)
    TextView tvAboutName;
    @BindView(R.id.tv_about_version)
    TextView tvAboutVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        initTitleBar("关于我们");
        tvAboutName.setText(AppUtils.getAppName());
        // For a version name of 1.2.0 this shows 版本号 1.2.0.
        tvAboutVersion.setText("版本号 " + AppUtils.getAppVersionName());
    }
}
