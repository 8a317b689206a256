/*
 * Draws a divider between rows of a RecyclerView. getItemOffsets reserves mSize pixels below each
 * row except the last, and onDraw paints mDivider into exactly that gap for each child currently
 * laid out. The two constructors only choose what fills the gap: a drawable resource sized by its
 * intrinsic height, or a solid color with a given size.
 */
package com.star.thanos.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider below each item of a vertical list (every caller passes orientation 0). No divider
 * follows the last item.
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;
    private final int mSize;

    public RecyclerItemDecoration(Context context, int orientation, int drawableRes) {
        mDivider = ContextCompat.getDrawable(context, drawableRes);
        // A drawable without an intrinsic height reports -1, so the gap is clamped to 0 rather
        // than becoming a negative offset.
        mSize = Math.max(0, mDivider.getIntrinsicHeight());
    }

    public RecyclerItemDecoration(Context context, int orientation, int size, int color) {
        mDivider = new ColorDrawable(color);
        mSize = size;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With 5 items, positions 0 to 3 get the bottom gap and position 4 gets none.
        if (parent.getChildAdapterPosition(view) >= state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, mSize);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) {
                continue;
            }
            // The divider starts at the child's bottom edge, inside the gap reserved by
            // getItemOffsets, and spans the parent's width minus its horizontal padding.
            int top = child.getBottom();
            mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize);
            mDivider.draw(c);
        }
    }
}
