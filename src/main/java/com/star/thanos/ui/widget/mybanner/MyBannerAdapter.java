/*
 * Pager adapter that serves a fixed list of pre-built views, one per page. Each page position maps
 * onto the list by position modulo the list size.
 */
package com.star.thanos.ui.widget.mybanner;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 *    desc : banner适配器
 */
public class MyBannerAdapter extends PagerAdapter {

    private List<View> viewList;
    //缓存数量
    private final int cacheCount = 3;
    private int size;

    public MyBannerAdapter(List<View> list) {
        viewList = list;
        size = viewList.size();
    }

    @Override
    public int getCount() {
        return size == 1 ? 1 : size;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }



    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // With three or fewer views, pages that leave the container stay attached; only larger
        // lists remove them.
        if (viewList.size() > cacheCount){
            container.removeView(viewList.get(position % size));
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A view can still sit in a parent when it is instantiated again, and addView throws for a
        // view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) viewList.get(position % size).getParent();
        if (parent != null) {
            parent.removeView(viewList.get(position % size));
        }
        container.addView(viewList.get(position % size));
        return viewList.get(position % size);
    }
}
