// Stand-in for XUI's BaseImageBanner: pages show BannerItem.imgUrl through Glide, in an optional item layout.
package com.xuexiang.xui.widget.banner.widget.banner.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;

public abstract class BaseImageBanner<T extends BaseImageBanner<T>> extends BaseBanner<BannerItem, T> {

    public BaseImageBanner(Context context) {
        super(context);
    }

    public BaseImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Item layout holding the image view; 0 means a plain ImageView. */
    protected int getItemLayoutId() {
        return 0;
    }

    /** Id of the ImageView inside the item layout. */
    protected int getImageViewId() {
        return 0;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int position) {
        View item;
        ImageView image;
        if (getItemLayoutId() != 0) {
            item = LayoutInflater.from(getContext()).inflate(getItemLayoutId(), parent, false);
            image = item.findViewById(getImageViewId());
        } else {
            image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item = image;
        }
        if (image != null) {
            Glide.with(image).load(getItem(position).imgUrl).into(image);
        }
        return item;
    }
}
