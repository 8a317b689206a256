/*
 * Builds a horizontal, vertically centered row of 18dp circular avatars from a list of image URLs,
 * loaded with Glide.
 */
package com.star.thanos.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * A row of round buyer avatars, each overlapping the one before it.
 */
public class AvatarView extends LinearLayout {

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Rebuilds the row from scratch on each call, so a second call replaces the avatars instead of
     * adding to them; an empty list leaves the row empty. Each avatar after the first gets a -5dp
     * left margin so it overlaps the one before it. For example, three avatars span 18 + 13 + 13 =
     * 44dp.
     */
    public void initDatas(List<String> urls) {
        removeAllViews();
        int size = SizeUtils.dp2px(18);
        for (int i = 0; i < urls.size(); i++) {
            ImageView iv = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) {
                params.leftMargin = -SizeUtils.dp2px(5);
            }
            addView(iv, params);
            Glide.with(getContext()).load(urls.get(i)).apply(RequestOptions.circleCropTransform()).into(iv);
        }
    }
}
