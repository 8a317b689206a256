// Stand-in for XUI's SimpleImageBanner: an image banner with plain full-width image pages.
package com.xuexiang.xui.widget.banner.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.xuexiang.xui.widget.banner.widget.banner.base.BaseImageBanner;

public class SimpleImageBanner extends BaseImageBanner<SimpleImageBanner> {

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
