/*
 * Base for dialogs that inflate and bind their layout while being constructed, then let subclasses
 * fill in views in initView when the dialog is first created. Subclasses supply the layout id and
 * the setup step. Chainable helpers change window width and placement through one LayoutParams
 * object shared by all of them.
 */
package com.star.thanos.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.star.thanos.R;

public abstract class BaseDialog extends Dialog {

    protected Activity activity;
    protected View dialogView;
    protected WindowManager.LayoutParams params;

    public BaseDialog(@NonNull Activity activity) {
        this(activity, R.style.CustomDialog);
    }

    public BaseDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        // init runs inside the super constructor chain, before any subclass constructor body, so
        // provideViewId must not read subclass fields.
        init(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs on the first show, after subclass constructors have finished, so it can
        // use fields they set.
        initView();
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void init(Context context) {
        dialogView = LayoutInflater.from(context).inflate(provideViewId(), null);
        // Annotated view fields and click handlers are attached to the inflated views before the
        // view becomes the content.
        ButterKnife.bind(this, dialogView);
        setContentView(dialogView);
    }




    /**
     * The window attributes are fetched once and reused, so calls build on each other:
     * fullWidth().bottom() gives a full-width window anchored to the bottom.
     */
    public BaseDialog fullWidth() {
        if (params == null) {
            params = getWindow().getAttributes();
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        return this;
    }


    public BaseDialog bottom() {
        if (params == null) {
            params = getWindow().getAttributes();
        }
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        return this;
    }

    public BaseDialog rightTop() {
        if (params == null) {
            params = getWindow().getAttributes();
        }
        // Gravity is replaced rather than combined, so bottom() followed by rightTop() ends with
        // TOP|RIGHT only.
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        getWindow().setAttributes(params);
        return this;
    }


    public BaseDialog leftTop() {
        if (params == null) {
            params = getWindow().getAttributes();
        }
        params.gravity = Gravity.TOP | Gravity.LEFT;
        getWindow().setAttributes(params);
        return this;
    }


    /**
     * 获取布局
     *
     * @return layoutId
     */
    protected abstract int provideViewId();

    /**
     * 初始化控件等
     */
    protected abstract void initView();

    /**
     * 显示
     */
    @Override
    public void show() {
        super.show();

    }
}
