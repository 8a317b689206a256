/*
 * Lets a ViewPager refresh single pages: the pager adapter forwards instantiateItem and
 * destroyItem so live page objects are cached by position, the notify methods move cached objects
 * into an obsolete set, and getItemPosition reports an obsolete object as POSITION_NONE once so
 * the pager rebuilds it. ViewPager consults getItemPosition only after the adapter's
 * notifyDataSetChanged, so the notify methods here only record which pages to rebuild.
 */
package com.star.thanos.ui.adapter;

import android.util.SparseArray;

import androidx.viewpager.widget.PagerAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * ViewPagerOpComponent
 * 为ViewPager实现局部刷新
 */
public class ViewPagerOpComponent implements OperatorComponent {

    /**
     * Objects awaiting one POSITION_NONE answer; a HashSet, so marking an object twice still
     * yields one rebuild.
     */
    private Set<Object> mObsoleteObjects;
    /**
     * Page object for each currently instantiated position.
     */
    private SparseArray<Object> mCachedObjects;

    public ViewPagerOpComponent() {
        this.mObsoleteObjects = new HashSet<>();
        this.mCachedObjects = new SparseArray<>();
    }

    @Override
    public void notifyItemChanged(int position) {
        notifyItemChanged(position, 1);
    }

    @Override
    public void notifyItemRemoved(int position) {
        notifyItemRemoved(position, 1);
    }

    @Override
    public void notifyItemInserted(int position) {
        notifyItemInserted(position, 1);
    }

    @Override
    public void notifyItemChanged(int position, int itemCount) {
        // Marks position through position + itemCount − 1; for (2, 3) that is pages 2, 3 and 4 if
        // they are cached.
        for (int i = 0; i < itemCount; i++) {
            Object obsoleteObject = mCachedObjects.get(position + i);
            if (obsoleteObject != null) {
                mObsoleteObjects.add(obsoleteObject);
            }
        }
    }

    @Override
    public void notifyItemRemoved(int position, int itemCount) {
        // Every cached page at or after position is marked whatever itemCount is, since all later
        // indices shift after a removal.
        for (int i = 0; i < mCachedObjects.size(); i++) {
            int key = mCachedObjects.keyAt(i);
            if (key < position) {
                continue;
            } else {
                mObsoleteObjects.add(mCachedObjects.get(key));
            }
        }
    }

    @Override
    public void notifyItemInserted(int position, int itemCount) {
        // As with removal, all cached pages at or after the insertion point are marked because
        // their indices move.
        for (int i = 0; i < mCachedObjects.size(); i++) {
            int key = mCachedObjects.keyAt(i);
            if (key < position) {
                continue;
            } else {
                mObsoleteObjects.add(mCachedObjects.get(key));
            }
        }
    }

    @Override
    public void notifyListChanged() {
        for (int i = 0; i < mCachedObjects.size(); i++) {
            int key = mCachedObjects.keyAt(i);
            mObsoleteObjects.add(mCachedObjects.get(key));
        }
    }

    public int getItemPosition(Object object) {
        // Removing the object as it is reported means a later check answers POSITION_UNCHANGED
        // unless it is marked again.
        if (mObsoleteObjects.contains(object)) {
            mObsoleteObjects.remove(object);
            return PagerAdapter.POSITION_NONE;
        }
        return PagerAdapter.POSITION_UNCHANGED;
    }

    public void destroyItem(int position, Object object) {
        mCachedObjects.remove(position);
    }

    public void instantiateItem(int position, Object object) {
        mCachedObjects.put(position, object);
    }
}
