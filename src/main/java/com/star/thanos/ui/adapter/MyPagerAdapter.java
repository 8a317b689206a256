/*
 * Serves a fixed list of fragments to a ViewPager, with optional tab titles taken from a parallel
 * array. The fragment count comes only from the list, and getPageTitle indexes the array by the
 * same position.
 */
package com.star.thanos.ui.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.star.thanos.ui.fragment.BaseFragment;

import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {

    private String[] mTabName;
    private List<BaseFragment> mFragments;

    public MyPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    public MyPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] strings) {
        super(fm);
        mFragments = fragments;
        mTabName = strings;
    }

    @Override
    public BaseFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The two-argument constructor leaves the names null, so every page title is then an empty
        // string.
        if (mTabName == null) {
            return "";
        }
        // The array must hold at least as many names as there are fragments, or this indexing goes
        // out of bounds.
        return mTabName[position];
    }
}
