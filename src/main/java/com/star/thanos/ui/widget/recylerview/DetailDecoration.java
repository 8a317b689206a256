/*
 * getItemOffsets gives each item space on the left, right and bottom and none on top. Positions
 * that fall within a BaseQuickAdapter's header count get no offset.
 */
package com.star.thanos.ui.widget.recylerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Puts space at the sides of and below every list item; header rows are left as they are.
 */
public class DetailDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public DetailDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Headers take the first adapter positions, so any position below getHeaderLayoutCount is
        // a header; with other adapter types every row gets the spacing.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter instanceof BaseQuickAdapter && position < ((BaseQuickAdapter<?, ?>) adapter).getHeaderLayoutCount()) {
            return;
        }
        outRect.set(space, 0, space, space);
    }
}
