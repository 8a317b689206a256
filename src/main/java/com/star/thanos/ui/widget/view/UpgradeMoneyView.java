/*
 * Text label that styles itself in code (10sp white text, drawable background, one ellipsized
 * line) and shows a converted amount only when there is one to show. setTextContent hides the view
 * for empty input, for "0", and for any converted value that parses to zero or less.
 */
package com.star.thanos.ui.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.SizeUtils;
import com.star.thanos.R;
import com.star.thanos.utils.MoneyUtil;
import com.star.thanos.utils.StringAppendUitls;

public class UpgradeMoneyView extends AppCompatTextView {
    public UpgradeMoneyView(Context context) {
        this(context, null);
    }

    public UpgradeMoneyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpgradeMoneyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextSize(10);
        setGravity(Gravity.LEFT);
        setBackground(getResources().getDrawable(R.drawable.shap_search_shengjizuan_bg));
        // Padding is 5dp on the sides and 2dp at top and bottom, converted to pixels for the
        // current density.
        setPadding(SizeUtils.dp2px(5), SizeUtils.dp2px(2), SizeUtils.dp2px(5), SizeUtils.dp2px(2));
        setTextColor(getResources().getColor(R.color.white));
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);//省略号
    }

    /**
     * Uses the non-detail text format.
     */
    public void setTextContent(String str){
        setTextContent(str,false);
    }
    public void setTextContent(String str, boolean isDetail) {
        if (!TextUtils.isEmpty(str) && !str.equalsIgnoreCase("0")) {
            String sjzNum = MoneyUtil.getSJZhuan(str);
            // The converted string must be numeric, because parseDouble throws on anything else.
            // An input such as "0.00" passes the earlier check but is hidden here.
            if (Double.parseDouble(sjzNum) <= 0) {
                setVisibility(GONE);
                return;
            }
            setText(StringAppendUitls.GetShengJiZuanString(sjzNum, isDetail));
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

}
