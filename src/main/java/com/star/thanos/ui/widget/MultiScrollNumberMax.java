/*
 * Builds a horizontal row of ScrollNumberMax digit views, one per decimal digit of a number, and
 * gives each view a start digit and a target digit. Every setNumber overload first calls
 * resetView, so the row is rebuilt from scratch. It then splits the number into digits, least
 * significant first, and walks that list backwards so views are added from the leftmost digit. The
 * long single-value overload also adds plain TextViews for grouping separators. Size, color and
 * font are stored in fields for views built later, and the setters also push them onto the digit
 * views already in mScrollNumbers.
 */
package com.star.thanos.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.blankj.utilcode.util.SizeUtils;
import com.star.thanos.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * MultiScrollNumberMax for multiple scroll text integration
 * Make it easier to change numbers in text
 */

public class MultiScrollNumberMax extends LinearLayout {
    private Context mContext;

    /**
     * Holds the digits of the target value, least significant first, and is refilled by every
     * setNumber call.
     */
    private List<Integer> mTargetNumbers = new ArrayList<>();//目标数字
    /**
     * Holds the start digits; only the two-argument overloads fill it, with exactly as many
     * entries as mTargetNumbers.
     */
    private List<Integer> mPrimaryNumbers = new ArrayList<>();//原始数字

    /**
     * Holds only the digit views, never the separator TextViews, so the setters reach digits only.
     */
    private List<ScrollNumberMax> mScrollNumbers = new ArrayList<>();

    private int mTextSize = 35;//数字文字尺寸
    private int[] mTextColors = {R.color.white};//数字文字颜色
    private String mFontFileName;//字体文件名
    private int JianGeSize =15;//间隔大小

    public MultiScrollNumberMax(Context context) {
        this(context, null);
    }

    public MultiScrollNumberMax(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiScrollNumberMax(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.mContext = context;
        // Attributes are read by raw index into the styleable array rather than by named constant.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.MultiScrollNumber);
        int from = typedArray.getInteger(2, 0);//起始
        int to = typedArray.getInteger(3, 0);//目标
        int textSizeT = typedArray.getInteger(1, mTextSize);
        int Jaingge = typedArray.getInteger(0, JianGeSize);
        mTextColors = new int[]{typedArray.getColor(4, 0xFFFFFFFF)};
        // The digits built here use mTextSize and JianGeSize as they are at this point, since both
        // are converted to pixels only further down. With the default from = to = 0 the digit loop
        // never runs and no views are added.
        setNumber(from, to);
        setTextSize(textSizeT);
        typedArray.recycle();
        mTextSize = SizeUtils.sp2px(textSizeT);
        JianGeSize = SizeUtils.dp2px(Jaingge);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    private String formatTosepara(long data){
        DecimalFormat df=new DecimalFormat("#,###");
        return df.format(data);
    }

    /**
     * For example, 1234 is formatted as "1,234" (using the locale's grouping symbol), giving
     * mTargetNumbers = [4,3,2,-1,1].
     */
    public void setNumber(long to) {
        if((to<0)){
            throw new IllegalArgumentException("number value should >= 0");
        }
        resetView();
        char[] arr=formatTosepara(to).toCharArray();
        // -1 marks a group separator
        for(int k=arr.length-1;k>=0;k--){
            if(Character.isDigit(arr[k])){
                // Character.digit gives the digit value, e.g. '7' gives 7.
                mTargetNumbers.add(Character.digit(arr[k], 10));
            }else{
                mTargetNumbers.add(-1);
            }
        }

        for (int i = mTargetNumbers.size() - 1; i >= 0; i--) {
            if(mTargetNumbers.get(i)!=-1){
                ScrollNumberMax number = new ScrollNumberMax(mContext);
                number.setTextColor(mTextColors[0]);
                number.setTextSize(mTextSize);
            /* set font */
                if (!TextUtils.isEmpty(mFontFileName)) {
                    number.setTextFont(mFontFileName);
                }
                number.setNumber(0, mTargetNumbers.get(i), i * 10);
                mScrollNumbers.add(number);
                addView(number);
            }else{
                // For a separator at list index i, arr[arr.length - 1 - i] maps back to the
                // unreversed string. In "1,234", i = 3 gives arr[1], the comma.
                LayoutParams layoutParams=new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.bottomMargin= SizeUtils.dp2px(3);
                TextView mDotTextView = new TextView(mContext);
                mDotTextView.setGravity(Gravity.BOTTOM);
                mDotTextView.setText(String.valueOf(arr[arr.length - 1 - i]));
                mDotTextView.setTextColor(mTextColors[0]);
                mDotTextView.setTextSize(mTextSize/2.5f);
                addView(mDotTextView,layoutParams);
            }
        }
    }

    /**
     * A negative number adds no views, because it is not 0 and the while loop never runs.
     */
    public void setNumber(int number) {
        resetView();
        if (number == 0) {
            addScrollNumberView(1, 0);
            return;
        }
        while (number > 0) {
            int k = number % 10;
            mTargetNumbers.add(k);
            number /= 10;
        }

        for (int i = mTargetNumbers.size() - 1; i >= 0; i--) {
            // The first argument counts positions from the left. For 305 the list is [5,0,3], so
            // digit 3 gets 0, digit 0 gets 1 and digit 5 gets 2.
            addScrollNumberView(mTargetNumbers.size() - 1 - i, mTargetNumbers.get(i));
        }
    }

    private void addScrollNumberView(int i, int targetNumber) {
        ScrollNumberMax number = new ScrollNumberMax(mContext);
        number.setTextColor(mTextColors[0]);
        number.setTextSize(mTextSize);
        number.setJianGeWith(JianGeSize);
                /* set font */
        if (!TextUtils.isEmpty(mFontFileName)) {
            number.setTextFont(mFontFileName);
        }
        // The third argument grows by 80 for each position to the right. The single zero digit is
        // added with position 1.
        number.setNumber(0, targetNumber, i * 80);
        mScrollNumbers.add(number);
        addView(number);
    }

    /**
     * Clearing both the lists and the child views keeps mScrollNumbers in step with what is shown.
     */
    private void resetView() {
        mTargetNumbers.clear();
        mPrimaryNumbers.clear();
        mScrollNumbers.clear();
        removeAllViews();
    }

    public void setNumber(int from, int to) {
        if (to < from) {
            throw new UnsupportedOperationException("'to' value must > 'from' value");
        }

        resetView();

        // If to is 0, length stays 0 and the row is left empty.
        int length = 0;//目标中有多少位数字
        while (to > 0) {
            int k = to % 10;
            mTargetNumbers.add(k);
            to /= 10;
            length++;
        }

        // This loop runs once per digit of to, so a shorter from is padded with zeros. For from =
        // 7 and to = 125 it gives targets [5,2,1] and start digits [7,0,0], so the views show 0→1,
        // 0→2 and 7→5.
        while (length > 0) {
            int k = from % 10;
            mPrimaryNumbers.add(k);
            from /= 10;
            length--;
        }

        for (int i = mTargetNumbers.size() - 1; i >= 0; i--) {
            ScrollNumberMax number = new ScrollNumberMax(mContext);
            number.setTextColor(mTextColors[0]);
            number.setTextSize(mTextSize);
            number.setJianGeWith(JianGeSize);
            /* set font */
            if (!TextUtils.isEmpty(mFontFileName)) {
                number.setTextFont(mFontFileName);
            }
            // Here i is the position counted from the right, so the rightmost digit gets 0 and
            // each step left adds 10.
            number.setNumber(mPrimaryNumbers.get(i), mTargetNumbers.get(i), i * 10);
            mScrollNumbers.add(number);
            addView(number);
        }
    }

    public void setNumber(long from, long to) {
        if (to < from) {
            throw new UnsupportedOperationException("'to' value must > 'from' value");
        }

        resetView();

        long length = 0;//目标中有多少位数字
        while (to > 0) {
            long k = to % 10;
            // Each digit is converted to an Integer by way of its decimal string, because k is a
            // long.
            mTargetNumbers.add(Integer.valueOf(k + ""));
            to /= 10;
            length++;
        }

        while (length > 0) {
            long k = from % 10;
            mPrimaryNumbers.add(Integer.valueOf(k + ""));
            from /= 10;
            length--;
        }

        for (int i = mTargetNumbers.size() - 1; i >= 0; i--) {
            ScrollNumberMax number = new ScrollNumberMax(mContext);
            number.setTextColor(mTextColors[0]);
            number.setTextSize(mTextSize);
            number.setJianGeWith(JianGeSize);
            /* set font */
            if (!TextUtils.isEmpty(mFontFileName)) {
                number.setTextFont(mFontFileName);
            }
            number.setNumber(mPrimaryNumbers.get(i), mTargetNumbers.get(i), i * 10);
            mScrollNumbers.add(number);
            addView(number);
        }
    }

    public void setTextColors(@ColorRes int[] textColors) {
        if (textColors == null || textColors.length == 0) {
            throw new IllegalArgumentException("color array couldn't be empty!");
        } else {
            // Only the first entry of the array is ever applied, to current and future views.
            mTextColors = textColors;
        }

        /* refresh */
        for (int i = mScrollNumbers.size() - 1; i >= 0; i--) {
            mScrollNumbers.get(i).setTextColor(mTextColors[0]);
        }
    }

    public void setTextSize(int textSize) {
        if (textSize <= 0) {
            throw new IllegalArgumentException("text size must > 0!");
        }
        // The value is stored as given, with no sp-to-pixel conversion. Separator TextViews that
        // are already shown keep their old size.
        mTextSize = textSize;

        for (ScrollNumberMax number : mScrollNumbers) {
            number.setTextSize(textSize);
        }
    }

    public void setTextFont(String fileName) {
        if(TextUtils.isEmpty(fileName)) {
            throw new IllegalArgumentException("file name is null");
        }
        // The name is stored so that views built by a later setNumber get the font as well.
        mFontFileName =fileName;

        for (ScrollNumberMax number : mScrollNumbers) {
            number.setTextFont(fileName);
        }
    }
}
