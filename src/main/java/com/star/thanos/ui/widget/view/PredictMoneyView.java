/*
 * Shows a one-line white label on a fixed background for a money string, and hides itself when
 * there is nothing to show. The constructors chain to the three-argument one, which applies all
 * the styling. setTextContent then formats the value through MoneyUtil and StringAppendUitls and
 * makes the view visible.
 */
package com.star.thanos.ui.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.SizeUtils;
import com.star.thanos.R;
import com.star.thanos.utils.MoneyUtil;
import com.star.thanos.utils.StringAppendUitls;

public class PredictMoneyView extends AppCompatTextView {

    public PredictMoneyView(Context context) {
        this(context, null);
    }

    public PredictMoneyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PredictMoneyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In sp; one line, with an ellipsis at the end, keeps long amounts from wrapping.
        setTextSize(10);
        setGravity(Gravity.LEFT);
        setBackground(getResources().getDrawable(R.drawable.shap_search_yuguzuan_bg));
        setPadding(SizeUtils.dp2px(5) ,SizeUtils.dp2px(2),SizeUtils.dp2px(5),SizeUtils.dp2px(2));
        setTextColor(getResources().getColor(R.color.white));
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * 设置内容
     */
    public void setTextContent(String money) {
        // Passes false for the flag.
        setTextContent(money, false);
    }

    /**
     * 设置内容
     * @param money
     */
    public void setTextContent(String money, boolean isLessOne) {
        // Only null, empty and exactly "0" hide the view; "0.00", for example, does not match and
        // is shown.
        if (TextUtils.isEmpty(money) || money.equalsIgnoreCase("0" )) {
            setVisibility(GONE);
            return;
        }
        // isLessOne goes to the formatter unchanged; visibility is reset here because an earlier
        // call may have hidden the view.
        setText(StringAppendUitls.GetYuGuZuanString(MoneyUtil.getYuGuZhuan(money), isLessOne));
        setVisibility(VISIBLE);
    }
}
