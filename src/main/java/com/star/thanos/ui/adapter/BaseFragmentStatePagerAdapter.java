/*
 * A FragmentStatePagerAdapter that reports every page creation and destruction, with its position,
 * to a ViewPagerOpComponent and lets that component answer getItemPosition. Each item-level notify
 * method first records the change in the component and then calls notifyDataSetChanged. The
 * ViewPager only understands that whole-list refresh, and during it the pager asks getItemPosition
 * which pages moved or went away.
 */
package com.star.thanos.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class BaseFragmentStatePagerAdapter extends FragmentStatePagerAdapter implements OperatorComponent {
    /**
     * One component per adapter; it holds the position bookkeeping that the methods below read and
     * update.
     */
    private ViewPagerOpComponent viewPagerOpComponent = new ViewPagerOpComponent();

    public BaseFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getItemPosition(Object object) {
        return viewPagerOpComponent.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The component is told before the superclass removes the fragment and saves its state.
        viewPagerOpComponent.destroyItem(position, object);
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass creates or restores the fragment first, and only then is it recorded with
        // its position.
        final Object object = super.instantiateItem(container, position);
        viewPagerOpComponent.instantiateItem(position, object);
        return object;
    }

    @Override
    public void notifyItemChanged(int position) {
        viewPagerOpComponent.notifyItemChanged(position);
        // The order matters: the component must already know the change when notifyDataSetChanged
        // makes the pager call getItemPosition.
        notifyDataSetChanged();
    }

    @Override
    public void notifyItemRemoved(int position) {
        viewPagerOpComponent.notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    @Override
    public void notifyItemInserted(int position) {
        viewPagerOpComponent.notifyItemInserted(position);
        notifyDataSetChanged();
    }

    @Override
    public void notifyItemChanged(int position, int count) {
        viewPagerOpComponent.notifyItemChanged(position, count);
        notifyDataSetChanged();
    }

    @Override
    public void notifyItemRemoved(int position, int count) {
        viewPagerOpComponent.notifyItemRemoved(position, count);
        notifyDataSetChanged();
    }

    @Override
    public void notifyItemInserted(int position, int count) {
        viewPagerOpComponent.notifyItemInserted(position, count);
        notifyDataSetChanged();
    }

    @Override
    public void notifyListChanged() {
        viewPagerOpComponent.notifyListChanged();
        notifyDataSetChanged();
    }
}
