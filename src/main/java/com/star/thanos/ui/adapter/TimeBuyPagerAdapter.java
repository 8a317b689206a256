/*
 * Supplies one TimeBuyListFragment for each RobTimeBean in the list, in list order, all created
 * with the same instanceType; the page count is the list size, so the list must not be null.
 */
package com.star.thanos.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.star.thanos.data.bean.RobTimeBean;
import com.star.thanos.ui.fragment.TimeBuyListFragment;

import java.util.List;

public class TimeBuyPagerAdapter extends BaseStatePagerAdapter {

    private List<RobTimeBean> mList;
    private int instanceType;

    public TimeBuyPagerAdapter(FragmentManager fm, List<RobTimeBean> list, int instanceType) {
        super(fm);
        this.mList = list;
        this.instanceType = instanceType;
    }


    @Override
    public Fragment getItem(int position) {
        return TimeBuyListFragment.getInstance(mList.get(position), instanceType);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
