/*
 * Shows three tab-like entries in a row, where tapping one highlights it (bold text in the
 * highlight colour, with its underline marker visible) and dims the other two. Each tap restyles
 * the tabs, but the listener is told only when the selected position (1, 2 or 3) actually changes.
 * The first entry starts selected, matching the default position of 1. Each click handler rewrites
 * all three tabs, so no earlier style has to be undone.
 */
package com.star.thanos.ui.widget.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.star.thanos.R;

public class TeamOrderView extends LinearLayout {
    private Context mContext;
    /**
     * Current tab position, 1 to 3; it starts at 1 so the initial first-tab highlight and the
     * stored state agree.
     */
    int selectPosition = 1;
    LinearLayout ll_order_number;
    LinearLayout ll_people;
    LinearLayout ll_time;
    private TextView tv_line_1;
    private TextView tv_line_2;
    private TextView tv_line_3;
    private TextView tv_num;
    private TextView tv_tuijian;
    private TextView tv_zhuce;
    /**
     * Receives position changes. While it is null, taps still restyle the tabs, but selectPosition
     * is not updated.
     */
    onSelectOrderListener mOnSelectOrderListener;
    public TeamOrderView(Context context) {
        super(context);
        init(context);
    }

    public TeamOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    /**
     * The order matters: views must be looked up before initData and initListener touch them, or
     * those calls would hit null fields.
     */
    private void init(Context mContext) {
        this.mContext = mContext;
        // Passing this as the root attaches the inflated layout as children of this LinearLayout,
        // so the returned view is this container.
        initView(LayoutInflater.from(mContext).inflate(R.layout.view_team_order_select, this));
        initData();
        initListener();
    }
    private void initView(View view) {
        ll_time = view.findViewById(R.id.ll_time);
        ll_people = view.findViewById(R.id.ll_people);
        ll_order_number = view.findViewById(R.id.ll_order_number);
        tv_zhuce = view.findViewById(R.id.tv_zhuce);
        tv_tuijian = view.findViewById(R.id.tv_tuijian);
        tv_num = view.findViewById(R.id.tv_num);
        tv_line_1 = view.findViewById(R.id.tv_line_1);
        tv_line_2 = view.findViewById(R.id.tv_line_2);
        tv_line_3 = view.findViewById(R.id.tv_line_3);
    }

    /**
     * Only the first entry and the three markers are styled here; the other two labels keep
     * whatever styling the layout gives them.
     */
    private void initData() {
        tv_zhuce.setTextColor(getResources().getColor(R.color.color_fe5));
        tv_zhuce.setTypeface(Typeface.DEFAULT_BOLD);
        tv_line_1.setVisibility(View.VISIBLE);
        tv_line_2.setVisibility(View.INVISIBLE);
        tv_line_3.setVisibility(View.INVISIBLE);

    }
    /**
     * Mapping: ll_time drives tv_zhuce and tv_line_1 (position 1), ll_people drives tv_tuijian and
     * tv_line_2 (position 2), ll_order_number drives tv_num and tv_line_3 (position 3).
     */
    private void initListener() {
        ll_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_zhuce.setTextColor(getResources().getColor(R.color.color_fe5));
                tv_zhuce.setTypeface(Typeface.DEFAULT_BOLD);
                tv_tuijian.setTextColor(getResources().getColor(R.color.color_96));
                tv_tuijian.setTypeface(Typeface.DEFAULT);
                tv_num.setTextColor(getResources().getColor(R.color.color_96));
                tv_num.setTypeface(Typeface.DEFAULT);
                tv_line_1.setVisibility(View.VISIBLE);
                tv_line_2.setVisibility(View.INVISIBLE);
                tv_line_3.setVisibility(View.INVISIBLE);
                // Guards against repeat callbacks. For example, starting at 1, tapping ll_people
                // sets 2 and calls onItemSelect(2); tapping it again restyles but sends nothing.
                if (selectPosition!=1 && mOnSelectOrderListener != null) {
                    selectPosition= 1;
                    mOnSelectOrderListener.onItemSelect(selectPosition);

                }
            }
        });
        ll_people.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_tuijian.setTextColor(getResources().getColor(R.color.color_fe5));
                tv_tuijian.setTypeface(Typeface.DEFAULT_BOLD);
                tv_zhuce.setTextColor(getResources().getColor(R.color.color_96));
                tv_zhuce.setTypeface(Typeface.DEFAULT);
                tv_num.setTextColor(getResources().getColor(R.color.color_96));
                tv_num.setTypeface(Typeface.DEFAULT);
                tv_line_1.setVisibility(View.INVISIBLE);
                tv_line_2.setVisibility(View.VISIBLE);
                tv_line_3.setVisibility(View.INVISIBLE);
                if (selectPosition!=2 &&mOnSelectOrderListener != null) {
                    selectPosition= 2;
                    mOnSelectOrderListener.onItemSelect(selectPosition);
                }
            }
        });
        ll_order_number.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_num.setTextColor(getResources().getColor(R.color.color_fe5));
                tv_num.setTypeface(Typeface.DEFAULT_BOLD);
                tv_zhuce.setTextColor(getResources().getColor(R.color.color_96));
                tv_zhuce.setTypeface(Typeface.DEFAULT);
                tv_tuijian.setTextColor(getResources().getColor(R.color.color_96));
                tv_tuijian.setTypeface(Typeface.DEFAULT);
                tv_line_1.setVisibility(View.INVISIBLE);
                tv_line_2.setVisibility(View.INVISIBLE);
                tv_line_3.setVisibility(View.VISIBLE);
                if (selectPosition!=3 &&mOnSelectOrderListener != null) {
                    selectPosition= 3;
                    mOnSelectOrderListener.onItemSelect(selectPosition);

                }
            }
        });
    }
    public interface onSelectOrderListener {
        void onItemSelect(int selectPosition);
    }
    /**
     * May be set at any time. Taps made before it is set do not move selectPosition, so the first
     * tap after setting can report position 1 only if it was moved away earlier.
     */
    public void setSelectListener(onSelectOrderListener mOnSelectOrderListener) {
        this.mOnSelectOrderListener = mOnSelectOrderListener;
    }
}
