/*
 * Binds OrderDataPlatFragment's indicator and pager views from the given root view after the base
 * binding, and releases them again on unbind.
 */
package com.star.thanos.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.widget.ScrollableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderDataPlatFragment_ViewBinding extends BaseFragment_ViewBinding {

    private OrderDataPlatFragment target;

    @UiThread
    public OrderDataPlatFragment_ViewBinding(OrderDataPlatFragment target, View source){
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the message
        // names the field.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ScrollableViewPager.class);
    }

    @Override
    public void unbind(){
        OrderDataPlatFragment fragment = this.target;
        // Unbinding twice throws. The fields are set to null before the base unbind runs.
        if (fragment==null){
            throw new IllegalStateException("Bindings already cleared.");
        }else {
            this.target = null;
            fragment.magicIndicator = null;
            fragment.mViewpager = null;
            super.unbind();
        }
    }
}
