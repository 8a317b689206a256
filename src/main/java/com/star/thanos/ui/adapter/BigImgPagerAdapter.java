/*
 * Shows one GoodsBigImgFragment per ImgInfo in the list, with the page count taken from the list
 * size.
 */
package com.star.thanos.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.star.thanos.data.bean.ImgInfo;
import com.star.thanos.ui.fragment.GoodsBigImgFragment;

import java.util.List;

public class BigImgPagerAdapter extends FragmentStatePagerAdapter {
    private List<ImgInfo> mImgInfos;
    private String type;

    public BigImgPagerAdapter(FragmentManager fm, List<ImgInfo> item, String type) {
        super(fm);
        this.mImgInfos = item;
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        // The list must be non-null; the pager only asks for positions below getCount.
        return GoodsBigImgFragment.getInstance(mImgInfos.get(position));
    }

    @Override
    public int getCount() {
        return mImgInfos.size();
    }
}
