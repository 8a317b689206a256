/*
 * Fragment state pager that remembers the page the ViewPager last made primary, as a BaseFragment.
 * It strips the per-fragment saved states out of its own saved Bundle. It also reports every page
 * as POSITION_NONE, so each notifyDataSetChanged rebuilds all pages. Subclasses supply getItem and
 * getCount.
 */
package com.star.thanos.ui.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.star.thanos.ui.fragment.BaseFragment;

/**
 * 使用{@link FragmentStatePagerAdapter}作为父类，可以保存Fragment的状态
 */

public abstract class BaseStatePagerAdapter extends FragmentStatePagerAdapter {

    public BaseStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    //当Fragment为viewPager当前焦点fragment时回调
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast requires every page to be a BaseFragment; any other fragment type throws
        // ClassCastException here.
        currentFragment = (BaseFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    private BaseFragment currentFragment;

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    //保存状态时清除各Fragment的已保存状态
    @Override
    public Parcelable saveState() {
        if (super.saveState() == null) {
            return super.saveState();
        } else {
            Bundle bundle = (Bundle) super.saveState();
            if (bundle != null) {
                // The "states" entry is overwritten with null, so after a restore the pages are
                // created without their saved fragment state.
                bundle.putParcelableArray("states", null);
            }
            return bundle;
        }
    }

    //notifyDataSetChanged()时所有页面都重新创建
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page counts as removed, so the pager destroys and re-requests each page through
        // getItem.
        return POSITION_NONE;
    }
}
