/*
 * Shows a small white count badge on a circular background. setPointNum hides the badge for counts
 * of 0 or less and caps the text at "99+" above 99. Note that the big style, once applied, is
 * never switched back by a later call.
 */
package com.star.thanos.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.SizeUtils;
import com.star.thanos.R;

public class NumberPointView extends AppCompatTextView {

    public NumberPointView(Context context) {
        super(context);
        init(context);
    }

    public NumberPointView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NumberPointView(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        setBackgroundResource(R.drawable.selector_cricle_num_point);
        setTextSize(8);
        setGravity(Gravity.CENTER);
        // setPadding takes raw pixels, whereas the minimum width is converted from dp.
        setPadding(4,0,4,0);
        setTextColor(Color.WHITE);
        setMinWidth(SizeUtils.dp2px(16));
    }

    public void setPointNum(boolean isBigSize, int num) {
        if(isBigSize){
            setTextSize(12);
            setPadding(8,2,8,2);
            setBackgroundResource(R.drawable.selector_cricle_num_big_point);
        }
        if(num > 0) {
            setVisibility(VISIBLE);
            if (num > 99) {
                setText("99+");
            } else {
                // For counts of 99 or less the padding becomes (8,0,8,0), which replaces the big
                // style's vertical padding of 2. The "99+" branch keeps whatever padding was set
                // before.
                setPadding(8,0,8,0);
                setText(num+"");
            }
        }
        else {
            setVisibility(GONE);
        }
    }
    public void show(){
        this.setVisibility(VISIBLE);
    }

    public void hide(){
        this.setVisibility(GONE);
    }

}
