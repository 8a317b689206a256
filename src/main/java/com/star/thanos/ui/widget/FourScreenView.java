/*
 * Builds a four-tab selector bar from a layout. Tapping a tab marks its container selected, bolds
 * its label, un-bolds the other labels and reports the choice to a registered listener. Repeated
 * taps on the fourth tab switch a sort direction and swap the icon on the right of its label. Both
 * taps and the public OneselfChangeView go through ClickChageView, which keeps the boolean flags
 * in step with the selected views and then calls setUpAndDown. Until setViewListener is called, no
 * callbacks are sent and the sort icon never changes, because setUpAndDown does nothing while the
 * listener is null.
 */
package com.star.thanos.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.star.thanos.R;
import com.star.thanos.interfaces.SleFourListener;

public class FourScreenView extends LinearLayout implements View.OnClickListener {

    private LinearLayout ll_first;
    private LinearLayout ll_second;
    private LinearLayout ll_three;
    private LinearLayout ll_four;
    private TextView tv_screen_view_1;
    private TextView tv_screen_view_2;
    private TextView tv_screen_view_3;
    private TextView tv_screen_view_4;

    /**
     * After construction and after every ClickChageView call, exactly one of isFirst, isSecond,
     * isThree and isFour is true. isFirst starts true to match initData, which selects the first
     * tab.
     */
    private boolean isFirst = true;
    private boolean isFour = false;
    private boolean isSecond = false;
    /**
     * Decides the direction of the next repeat tap on the fourth tab: true sends state 1 (down),
     * false sends state 2 (up). Entering the fourth tab always sets it to false, so the taps go
     * down, up, down, and so on.
     */
    private boolean isSort = true;
    private boolean isThree = false;

    /**
     * State codes passed to setUpAndDown: 0 resets the sort icon without a callback, 1 means
     * selected or descending, and 2 means ascending.
     */
    private int selectNum_0 = 0;
    private int selectNum_1 = 1;
    private int selectNum_2 = 2;

    private SleFourListener mFourSelectListener;
    private Context mContext;

    public FourScreenView(Context context) {
        super(context);
        init(context);
    }

    public FourScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // With this as the root, the inflated children are attached directly to this LinearLayout,
        // and the returned view is this view, so initView finds the children through it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_select_four, this);
        initView(view);
        initData();
        initListener();
    }

    private void initView(View view) {
        ll_first = (LinearLayout) view.findViewById(R.id.ll_1);
        ll_second = (LinearLayout) view.findViewById(R.id.ll_2);
        ll_three = (LinearLayout) view.findViewById(R.id.ll_3);
        ll_four = (LinearLayout) view.findViewById(R.id.ll_4);
        tv_screen_view_1 = (TextView) view.findViewById(R.id.tv_1);
        tv_screen_view_2 = (TextView) view.findViewById(R.id.tv_2);
        tv_screen_view_3 = (TextView) view.findViewById(R.id.tv_3);
        tv_screen_view_4 = (TextView) view.findViewById(R.id.tv_4);
    }

    private void initData() {
        ll_first.setSelected(true);
        tv_screen_view_1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void initListener() {
        ll_first.setOnClickListener(this);
        ll_second.setOnClickListener(this);
        ll_three.setOnClickListener(this);
        ll_four.setOnClickListener(this);
    }


    /**
     * Replaces only the third label's text; the selection and the flags stay as they are.
     */
    public void setTv_screen_view_3_text(String name) {
        tv_screen_view_3.setText(name);
    }

    /**
     * @describe: 点击进行切换view
     */
    @Override
    public void onClick(View v) {
        // Maps the four containers to indexes 0 to 3; clicks from any other view id are ignored.
        switch (v.getId()) {
            case R.id.ll_1:
                ClickChageView(0);
                break;
            case R.id.ll_2:
                ClickChageView(1);
                break;
            case R.id.ll_3:
                ClickChageView(2);
                break;
            case R.id.ll_4:
                ClickChageView(3);
                break;
        }
    }

    /**
     * Any id other than 0, 1 or 2 takes the fourth-tab branch, negative values included. Tapping
     * tab 0, 1 or 2 again while it is already selected does nothing.
     */
    public void ClickChageView(int id) {
        if (id == 0) {
            if (!isFirst) {
                isFirst = true;
                isSecond = false;
                isThree = false;
                isFour = false;
                // The second call resets the sort icon to normal, so leaving the fourth tab clears
                // its arrow.
                setUpAndDown(0, selectNum_1);
                setUpAndDown(3, selectNum_0);
                ll_first.setSelected(true);
                ll_second.setSelected(false);
                ll_three.setSelected(false);
                ll_four.setSelected(false);
                tv_screen_view_1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_screen_view_2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_screen_view_3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_screen_view_4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        } else if (id == 1) {
            if (!isSecond) {
                isFirst = false;
                isSecond = true;
                isThree = false;
                isFour = false;
                setUpAndDown(1, selectNum_1);
                setUpAndDown(3, selectNum_0);
                ll_first.setSelected(false);
                ll_second.setSelected(true);
                ll_three.setSelected(false);
                ll_four.setSelected(false);
                tv_screen_view_1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_screen_view_2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_screen_view_3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_screen_view_4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        } else if (id == 2) {
            if (!isThree) {
                isFirst = false;
                isSecond = false;
                isThree = true;
                isFour = false;
                setUpAndDown(2, selectNum_1);
                setUpAndDown(3, selectNum_0);
                ll_first.setSelected(false);
                ll_second.setSelected(false);
                ll_three.setSelected(true);
                ll_four.setSelected(false);
                tv_screen_view_1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_screen_view_2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_screen_view_3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_screen_view_4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        } else {
            if (!isFour) {
                isFirst = false;
                isSecond = false;
                isThree = false;
                isFour = true;
                // The first tap on the fourth tab always reports descending, state 1, whatever
                // direction it showed before.
                isSort = false;
                setUpAndDown(3, selectNum_1);
                ll_first.setSelected(false);
                ll_second.setSelected(false);
                ll_three.setSelected(false);
                ll_four.setSelected(true);
                tv_screen_view_1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_screen_view_2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_screen_view_3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_screen_view_4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                // A repeat tap flips the direction. For example, with isSort false the tap sets it
                // true and reports up, state 2; the next tap reports down, state 1.
                if (isSort) {
                    isSort = false;
                    setUpAndDown(3, selectNum_1);
                } else {
                    isSort = true;
                    setUpAndDown(3, selectNum_2);
                }
            }
        }
    }


    /**
     * @describe: 升序降序
     */
    private void setUpAndDown(int id, int state) {
        // When no listener is set, the method returns without acting, so the icon is not updated
        // either.
        if (mFourSelectListener != null) {
            if (id == 3) {
                if (state == selectNum_0) {
                    changeSortImg(R.mipmap.search_price_icon_normal);
                }
                if (state == selectNum_1) {
                    changeSortImg(R.mipmap.search_price_icon_down);
                    mFourSelectListener.onClickSelect(id, state);
                }
                if (state == selectNum_2) {
                    changeSortImg(R.mipmap.search_price_icon_up);
                    // Ascending is reported with id 4, so the listener receives (3, 1) for
                    // descending and (4, 2) for ascending.
                    mFourSelectListener.onClickSelect(id + 1, state);
                }
            } else
                {
                    // For tabs 0 to 2, state 0 never produces a callback; only the selection call
                    // with state 1 is reported.
                    if (state != selectNum_0) {
                        mFourSelectListener.onClickSelect(id, state);
                    }
                }
        }
    }

    private void changeSortImg(int img) {
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), img, null);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size; the other three drawable slots are cleared.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_screen_view_4.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * A programmatic selection takes the same path as a tap, so the listener is notified in the
     * same way, and selecting a tab from 0 to 2 that is already selected does nothing.
     */
    public void OneselfChangeView(int id) {
        ClickChageView(id);
    }

    public void setViewListener(SleFourListener mFourSelectListener) {
        this.mFourSelectListener = mFourSelectListener;
    }

    public void setNoSelectListener(){
    }
}
