/*
 * Holds a single HomePageFragment that is created with the adapter and exposed as a public field,
 * so the pager has exactly one page. destroyItem does nothing, and getItemPosition reports every
 * page as changed whenever the data set is refreshed.
 */
package com.star.thanos.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.star.thanos.ui.fragment.HomePageFragment;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Public so callers can reach the home fragment directly; getItem(0) returns this same
     * instance.
     */
    public HomePageFragment homePageFragment = new HomePageFragment();
    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentList.add(homePageFragment);
    }

    @Override
    public Fragment getItem(int position) {
        // A position other than 0 throws IndexOutOfBoundsException, because the list holds one
        // fragment.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // This only delegates to the state adapter's own instantiation.
        return super.instantiateItem(container, position);
    }

    // pages are kept alive, nothing is destroyed
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager treat every page as removed after notifyDataSetChanged, so
        // it calls destroyItem and instantiates the page again.
        return POSITION_NONE;
    }

}
