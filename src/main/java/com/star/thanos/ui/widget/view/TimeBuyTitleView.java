/*
 * Title cell for a MagicIndicator navigator that shows a time line above a state line. onSelected
 * and onDeselected swap their size, colour, weight and state background. The enter and leave
 * callbacks do nothing, so styles switch at once on selection rather than fading during a scroll.
 */
package com.star.thanos.ui.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.star.thanos.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class TimeBuyTitleView extends FrameLayout implements IMeasurablePagerTitleView {
    private TextView tvTime;
    private TextView tvState;

    public TimeBuyTitleView(Context context,String time,String state) {
        super(context);
        removeAllViews();

        // Inflated without a parent and then added with explicit layout params, so the layout's
        // own root params are ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.view_time_buy_indicator, null);
        tvTime = view.findViewById(R.id.tv_time);
        tvState = view.findViewById(R.id.tv_state);
        tvTime.setText(time);
        tvState.setText(state);
        // Each cell is a fifth of the screen width, so five cells fill the strip. For example, a
        // 1080 px wide screen gives 216 px per cell.
        addView(view,new LayoutParams(ScreenUtils.getScreenWidth()/5, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    @Override
    public void onSelected(int index, int totalCount) {
        tvTime.setTextColor(getResources().getColor(R.color.white));
        // The sizes are in sp, since that is the unit setTextSize(float) uses.
        tvTime.setTextSize(18);
        tvTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvState.setTextColor(getResources().getColor(R.color.color_fb3));
        tvState.setTextSize(10);
        tvState.setBackgroundResource(R.drawable.shape_time_buy_ind_bg);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        int white = Color.parseColor("#b3ffffff");
        tvTime.setTextColor(white);
        tvTime.setTextSize(16);
        tvTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvState.setTextColor(white);
        tvState.setTextSize(11);
        tvState.setBackground(null);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    /**
     * All four content bounds are the view's own edges, so an indicator that measures content
     * spans the whole cell and not just the text.
     */
    @Override
    public int getContentLeft() {
        return this.getLeft();
    }

    @Override
    public int getContentTop() {
        return this.getTop();
    }

    @Override
    public int getContentRight() {
        return this.getRight();
    }

    @Override
    public int getContentBottom() {
        return this.getBottom();
    }
}
