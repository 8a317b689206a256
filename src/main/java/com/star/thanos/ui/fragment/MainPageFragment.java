/*
 * Page fragment that only supplies the fragment_main_page layout and does no view setup.
 */
package com.star.thanos.ui.fragment;

import com.star.thanos.R;

public class MainPageFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_page;
    }

    @Override
    protected void initView() {

    }
}
