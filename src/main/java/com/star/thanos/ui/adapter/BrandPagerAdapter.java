/*
 * Serves a prebuilt list of fragments to the tracking pager base class. Each page title is read
 * from the fragment's "brand_category_bean" argument.
 */
package com.star.thanos.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.star.thanos.data.bean.BrandCategory;

import java.util.List;

public class BrandPagerAdapter extends BaseFragmentStatePagerAdapter {
    private List<Fragment> mFragments;

    public BrandPagerAdapter(FragmentManager fm, List<Fragment> fragment) {
        super(fm);
        this.mFragments = fragment;
    }


    @Override
    public Fragment getItem(int position) {
        // A null list, a negative position or a position past the end returns null instead of
        // throwing.
        if (mFragments == null || mFragments.size() <= position || position < 0) {
            return null;
        }
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list means no pages.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only delegates, so the base class still updates its position bookkeeping before the
        // fragment is destroyed.
        super.destroyItem(container, position, object);
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        try {
            // The title comes from the BrandCategory stored under "brand_category_bean"; a blank
            // title becomes "默认". Missing arguments, a missing bean or a wrong type throw, and the
            // catch turns that into "推荐".
            String temp = ((BrandCategory) mFragments.get(position).getArguments().getSerializable("brand_category_bean")).title;
            if (TextUtils.isEmpty(temp)) {
                temp = "默认";
            }

            return mFragments == null ? "推荐" : temp;
        } catch (Exception e) {
            return "推荐";
        }
    }
}
