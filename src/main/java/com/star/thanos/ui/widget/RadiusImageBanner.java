/*
 * Image banner that supplies its own item layout and image view id to BaseImageBanner. It reports
 * each item as narrower than the base class would.
 */
package com.star.thanos.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.star.thanos.R;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.banner.widget.banner.base.BaseImageBanner;

public class RadiusImageBanner extends BaseImageBanner<RadiusImageBanner> {

    public RadiusImageBanner(Context context) {
        super(context);
    }

    public RadiusImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getItemWidth() {
        //Item宽度比父类少24dp
        return super.getItemWidth() - DensityUtils.dp2px(getContext(), 24);
    }

    @Override
    protected int getImageViewId() {
        return R.id.riv;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.xui_adapter_radius_image;
    }
}
