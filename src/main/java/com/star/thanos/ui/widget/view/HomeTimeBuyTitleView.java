/*
 * Builds one tab title for a MagicIndicator CommonNavigator strip, showing a time label and a
 * state label from an inflated layout. The four-argument constructor builds the content.
 * onSelected and onDeselected then swap the colors, sizes, weight and background of the state
 * label. The enter and leave callbacks are empty, so the style changes all at once instead of
 * fading while the user scrolls.
 */
package com.star.thanos.ui.widget.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.star.thanos.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class HomeTimeBuyTitleView extends FrameLayout implements IMeasurablePagerTitleView {
    private TextView tvTime;
    private TextView tvState;

    /**
     * No content is built here; tvTime and tvState are set only by the four-argument constructor.
     */
    public HomeTimeBuyTitleView(@NonNull Context context) {
        super(context);
    }

    public HomeTimeBuyTitleView(Context mContext, int position,  String time, String state) {
        super(mContext);
        removeAllViews();
        View mRecordDetailBar = LayoutInflater.from(mContext).inflate(R.layout.view_main_indicator, null);
        tvTime = mRecordDetailBar.findViewById(R.id.tv_time);
        tvState = mRecordDetailBar.findViewById(R.id.tv_state);
        tvTime.setText(time);
        tvState.setText(state);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The 17dp right padding sets the gap before the next title.
        mRecordDetailBar.setPadding(0, 0, SizeUtils.dp2px(17), 0);
        // The content is centered vertically in the frame, whatever the strip's height.
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(mRecordDetailBar,params);
    }

    @Override
    public int getContentLeft() {
        // The content edges are this view's own edges in its parent, so the indicator spans the
        // whole title, padding included.
        return getLeft();
    }

    @Override
    public int getContentTop() {
        return getTop();
    }

    @Override
    public int getContentRight() {
        return  getRight();
    }

    @Override
    public int getContentBottom() {
        return getBottom();
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onSelected(int index, int totalCount) {
        // setTextSize with a plain number uses sp, so the selected time is 18sp against 16sp when
        // not selected.
        tvTime.setTextColor(getResources().getColor(R.color.color_fb3));
        tvTime.setTextSize(18);
        tvTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvState.setTextColor(getResources().getColor(R.color.white));
        tvState.setTextSize(10);
        tvState.setBackgroundResource(R.drawable.shape_home_time_buy_ind_bg);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        tvTime.setTextColor(getResources().getColor(R.color.color_4d));
        tvTime.setTextSize(16);
        tvTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvState.setTextColor(getResources().getColor(R.color.color_96));
        tvState.setTextSize(11);
        // Clearing the background removes the shape set on selection.
        tvState.setBackground(null);
    }
}
