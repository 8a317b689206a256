/*
 * Holds a dialog's content view and finds child views by id to set text, images and click
 * listeners. Each view it finds is cached in a SparseArray of weak references. The content view
 * comes either from inflating a layout id in the first constructor or from setContentView after
 * the no-argument one. It must be set before any lookup.
 */
package com.star.thanos.ui.widget.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

// view帮助类，初始化dialog的view

class DialogViewHelper {
    //contextView作为存储View的一个容器
    private View mContentView = null;
    private SparseArray<WeakReference<View>> mViews;
    private int mViewLayoutResId;//布局id
    private Context mContext;

    public DialogViewHelper(Context context, int viewLayoutResId) {
        this.mContext = context;
        mContentView = LayoutInflater.from(mContext).inflate(viewLayoutResId, null);
        mViews = new SparseArray<>();
    }

    public DialogViewHelper() {
        mViews = new SparseArray<>();
    }

    public void setContentView(View contentView) {
        mContentView = contentView;
    }

    public void setText(int viewId, CharSequence charSequence) {
        TextView tv = getView(viewId);
        if (tv != null) {
            tv.setText(charSequence);
        }
    }

    public void setImageView(int viewId, Integer id) {
        ImageView tv = getView(viewId);
        if (tv != null) {
            tv.setImageResource(id);
        }
    }

    /**
     * 按id查找控件，并以弱引用缓存
     */
    public <T extends View> T getView(int viewId) {

        // A cached reference whose view was collected counts as a miss, so the view is looked up
        // again; only non-null results are cached.
        WeakReference<View> viewWeakReference = mViews.get(viewId);
        View view = null;
        if (viewWeakReference != null) {
            view = viewWeakReference.get();
        }

        if (view == null) {
            view = mContentView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, new WeakReference<>(view));
            }
        }
        // The cast is unchecked, so the caller's target type must match the real view class, or
        // the assignment fails with ClassCastException.
        return (T) view;
    }

    public void setClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public View getContentView() {
        return mContentView;
    }
}
