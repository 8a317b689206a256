/*
 * Binds OrderDataItemFragment's btnFab view after the base binding has run, and clears that view
 * on unbind.
 */
package com.star.thanos.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.star.thanos.R;

/**
 * <b>（OrderDataItemFragment_ViewBinding）</b>
 */

public class OrderDataItemFragment_ViewBinding extends BaseFragment_ViewBinding{

    private OrderDataItemFragment target;

    @UiThread
    public OrderDataItemFragment_ViewBinding(OrderDataItemFragment target,View source){
        super(target,source);
        this.target = target;
        target.btnFab = Utils.findRequiredViewAsType(source,R.id.btn_fab,"field \'btnFab\'",ImageView.class);
    }

    @Override
    public void unbind(){
        OrderDataItemFragment fragment = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if(fragment==null)throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;
            fragment.btnFab = null;
            super.unbind();
        }
    }
}
