/*
 * Serves a fixed list of fragments to a state pager. Each page title is read from the fragment's
 * "cateName" argument.
 */
package com.star.thanos.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class HomePagerAdapter extends BaseFragmentStatePagerAdapter {

    private List<Fragment> mFragments;

    public HomePagerAdapter(FragmentManager fm,List<Fragment> fragmentS) {
        super(fm);
        mFragments = fragmentS;
    }

    @Override
    public Fragment getItem(int position) {
        // An out-of-range or negative position returns null instead of throwing.
        if (mFragments == null || mFragments.size() <= position || position < 0) {
            return null;
        } else {
            return mFragments.get(position);
        }
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This only delegates, so state saving and removal follow the base class.
        super.destroyItem(container, position, object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The default title stays when the list is null, or when a missing fragment or missing
        // arguments throws inside the try. A missing "cateName" key makes getString return null.
        String cateName = "优选";
        try {
            if(mFragments != null) {
                cateName = mFragments.get(position).getArguments().getString("cateName");
            }
        } catch (Exception e) {

        }
        return cateName;
    }
}
