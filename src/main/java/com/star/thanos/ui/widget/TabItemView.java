/*
 * Builds one tab of a bottom bar: an icon, an optional title and lazily inflated badge views (a
 * number, a dot or an image) stacked from `ViewStub`s in `R.layout.view_tab_item`. Colours and
 * icons come as per-theme arrays, and `setDarkTheme` copies one theme's values into the `cur*`
 * fields. `setStatus` then reads those `cur*` fields to paint the tab as pressed or default, so
 * `setDarkTheme` must run before `setStatus` to take effect. An optional `Animation` is played on
 * the icon each time the tab becomes pressed, except once when `setFirstShow(true)` was called.
 */
package com.star.thanos.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.star.thanos.R;

public class TabItemView extends LinearLayout {

    /**
     * State codes for `setStatus`; any value other than `PRESS` is drawn with the default colour
     * and icon.
     */
    public final static int DEFAULT = 0;
    public final static int PRESS = 1;
    /**
     * Index 0 holds the light-theme value and index 1 the dark-theme value, as read by
     * `setDarkTheme`.
     */
    public int[] colorDef;
    public int[] colorPress;
    public int[] iconResDef;
    public int[] iconResPress;
    public TextView tvTitle;
    public String title;
    public ImageView ivIcon;
    private NumberPointView tipCountTv;
    private ImageView tipImageView;
    // 当前状态
    private int state;
    private int curColorDef;
    private int curColorPress;
    private int curIconResDef;
    private int curIconResPress;
    private boolean isFirstShow;
    /**
     * 是否夜间模式
     *
     * @param isDarkTheme 是否夜间模式
     * @return this
     */
    public TabItemView setDarkTheme(boolean isDarkTheme) {

        // Only the `cur*` fields change here; the visible colour and icon update on the next
        // `setStatus` call.
        if (isDarkTheme) {
            curColorDef = colorDef[1];
            curColorPress = colorPress[1];
            curIconResDef = iconResDef[1];
            curIconResPress = iconResPress[1];
        }
        else {
            curColorDef = colorDef[0];
            curColorPress = colorPress[0];
            curIconResDef = iconResDef[0];
            curIconResPress = iconResPress[0];
        }

        return this;
    }

    public void setFirstShow(boolean isFirstShow) {
        this.isFirstShow=isFirstShow;
    }

    /**
     * Kept in this field rather than passed to `View.setAnimation`, so it plays only when
     * `setStatus` starts it.
     */
    private Animation animation;

    @Override
    public void setAnimation(Animation animation) {
        this.animation=animation;
    }

    public TabItemView(Context context, int uncheckedResid, int checkedResid) {
        // An empty title leaves the title stub uninflated, giving an icon-only tab with `tvTitle`
        // left null.
        this(context, "", 0, 0, uncheckedResid, checkedResid);
    }

    public TabItemView(Context context, String title, int colorDef, int colorPress, int iconResDef, int iconResPress) {
        super(context);

        this.title = title;
        // Each value is wrapped in a one-element array, so only the light-theme slot exists for
        // tabs built this way.
        this.colorDef = new int[]{colorDef};
        this.colorPress = new int[]{colorPress};
        this.iconResDef = new int[]{iconResDef};
        this.iconResPress = new int[]{iconResPress};

        init();

        setDarkTheme(false);
    }
    public TabItemView(Context context, String title, int[] colorDef, int[] colorPress, int[] iconResDef, int[] iconResPress) {
        super(context);

        this.title = title;
        this.colorDef = colorDef;
        this.colorPress = colorPress;
        this.iconResDef = iconResDef;
        this.iconResPress = iconResPress;

        init();

        setDarkTheme(false);
    }
    /**
     * 默认是文字加上图标样式的布局初始化
     *
     */
    public void init() {
        // With this view as root and attached, `inflate` returns this view itself, so `view` and
        // `this` are the same object below.
        View view = LayoutInflater.from(super.getContext()).inflate(R.layout.view_tab_item, this);

        // The title stub is inflated only for a non-empty title; otherwise `tvTitle` stays null,
        // which `setStatus` checks for.
        if (!TextUtils.isEmpty(title)) {
            ViewStub tvViewStub = view.findViewById(R.id.tvViewStub);
            tvViewStub.inflate();

            tvTitle = view.findViewById(R.id.tvTitle);
            tvTitle.setText(title);
        }

        ivIcon = view.findViewById(R.id.ivIcon);

        // Sets this tab's own params: weight 1 makes tabs split a horizontal parent `LinearLayout`
        // equally.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParam.weight = 1;

        view.setLayoutParams(layoutParam);
    }

    public int getState() {
        return state;
    }

    public void setStatus(int status) {
        this.state = status;

        if (tvTitle != null) {
            // `curColor*` values are colour resource ids, resolved here through `ContextCompat`.
            tvTitle.setTextColor(ContextCompat.getColor(super.getContext(), status == PRESS ? curColorPress : curColorDef));
        }

        ivIcon.setImageResource(status == PRESS ? curIconResPress : curIconResDef);
        if(animation!=null){
            if(status == PRESS)
            {
                // The first press after `setFirstShow(true)` skips the animation once; colour and
                // icon are already applied above.
                if(isFirstShow){
                    isFirstShow = false;
                    return;}
                // `reset` rewinds the shared animation so a repeat press replays it from the
                // start.
                animation.reset();
                ivIcon.startAnimation(animation);

            }
        }
    }



    public void showTipNumber(int number) {
        // The number badge and the dot share this one lazily inflated view, so showing one
        // replaces the other; after inflation the stub is gone and `tipCountTv` serves both.
        if (tipCountTv == null) {
            ViewStub tipCountStub = findViewById(R.id.tipCountStub);
            tipCountStub.inflate();
            tipCountTv = findViewById(R.id.tvTipCount);
        }
        ViewGroup.LayoutParams params = tipCountTv.getLayoutParams();
        // Undoes showTipPoint's 8dp dot, back to the stub's size, so the number fits.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ConvertUtils.dp2px(16);
        tipCountTv.setLayoutParams(params);
        tipCountTv.show();
        tipCountTv.setPointNum(true, number);
    }
    public void hideTipNumber() {

        // Returns early when the badge was never inflated or is already gone.
        if (tipCountTv == null || tipCountTv.getVisibility() == GONE) {
            return;
        }
        tipCountTv.hide();
    }
    public void showTipPoint() {
        if (tipCountTv == null) {
            ViewStub tipCountStub = findViewById(R.id.tipCountStub);
            tipCountStub.inflate();
            tipCountTv = findViewById(R.id.tvTipCount);
        }

        tipCountTv.setVisibility(VISIBLE);
        ViewGroup.LayoutParams params = tipCountTv.getLayoutParams();
        // Shrinks the shared badge into an 8dp dot; `showTipNumber` restores it to wrap width and
        // 16dp height.
        params.width = ConvertUtils.dp2px(8);
        params.height = ConvertUtils.dp2px(8);
        tipCountTv.setLayoutParams(params);
    }
    public void hideTipPoint() {

        if (tipCountTv == null || tipCountTv.getVisibility() == GONE) {
            return;
        }

        tipCountTv.setVisibility(GONE);
    }
    public void showTipImageView(int imgResId) {
        // Inflated on first use only; later calls reuse `tipImageView`.
        if (tipImageView == null) {
            ViewStub tipViewStub = findViewById(R.id.tipViewStub);
            tipViewStub.inflate();
            tipImageView = findViewById(R.id.tipImageView);
        }
        tipImageView.setVisibility(VISIBLE);
        tipImageView.setImageResource(imgResId);
    }
    public void hideTipImageView() {

        if (tipImageView != null) {
            tipImageView.setVisibility(GONE);
        }

    }

    public void showTipImageView(int imgResId, int topMargin, int rightMargin) {
        showTipImageView(imgResId);
        ViewGroup.LayoutParams params = tipImageView.getLayoutParams();

        // Margins are applied only when the parent supplied margin-capable params; otherwise they
        // are ignored.
        if (params != null && params instanceof MarginLayoutParams) {
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) params;
            // `topMargin` and `rightMargin` are given in dp and converted with the view's density.
            marginLayoutParams.topMargin = dip2px(getContext(), topMargin);
            marginLayoutParams.rightMargin = dip2px(getContext(), rightMargin);
            tipImageView.setLayoutParams(marginLayoutParams);
        }

    }

    public void showTipImageView(int imgResId, int topMargin, int rightMargin, int width, int height) {
        showTipImageView(imgResId, topMargin, rightMargin);

        ViewGroup.LayoutParams params = tipImageView.getLayoutParams();
        // Width and height are in dp, applied after the margins set by the three-argument
        // overload.
        params.width = dip2px(getContext(), width);
        params.height = dip2px(getContext(), height);
        tipImageView.setLayoutParams(params);

    }

    private int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest: at density 1.5, 5dp gives 7.5 + 0.5 =
        // 8px.
        return (int) (dpValue * scale + 0.5f);
    }
}
