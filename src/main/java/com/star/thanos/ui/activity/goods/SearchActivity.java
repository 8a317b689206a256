/*
 * Shows the search screen: it inflates activity_search, sets dark status-bar text through
 * ImmersionBar, and adds a new SearchFragment into fl_content whenever initView runs.
 */
package com.star.thanos.ui.activity.goods;

import com.blankj.utilcode.util.FragmentUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.ui.fragment.SearchFragment;

/**
 * @description: 搜索
 **/
public class SearchActivity extends BaseActivity {
    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        FragmentUtils.add(getSupportFragmentManager(),new SearchFragment(),R.id.fl_content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }
}
