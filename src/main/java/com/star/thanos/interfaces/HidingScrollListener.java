package com.star.thanos.interfaces;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the "back to top" button once the first visible item is beyond the threshold position and
 * hides it again near the top.
 */
public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
    private final int mThreshold;
    private boolean mShown = true;

    public HidingScrollListener(int threshold) {
        mThreshold = threshold;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (first > mThreshold && !mShown) {
            mShown = true;
            onShow();
        } else if (first <= mThreshold && mShown) {
            mShown = false;
            onHide();
        }
    }

    public abstract void onHide();

    public abstract void onShow();
}
