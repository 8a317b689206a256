/*
 * Binds category entries to a layout chosen by the caller, showing each category's icon and title.
 */
package com.star.thanos.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;
import com.star.thanos.data.bean.GoodsCategory;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.utils.ImageLoadUtils;

import java.util.List;

public class CateChildAdapter extends BaseQuickAdapter<GoodsCategory, BaseViewHolder> {

    /**
     * The layout must hold views with the ids iv_cate_icon and iv_cate_name, which convert looks
     * up on every bind; data may be null.
     */
    public CateChildAdapter(int layoutResId, @Nullable List<GoodsCategory> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategory item) {
        // An empty icon or title clears the view, so a recycled view does not keep its previous
        // image or text.
        if (!TextUtils.isEmpty(item.icon)) {
            ImageLoadUtils.loadImage(AppApplication.getApplication(), item.icon, (ImageView) helper.getView(R.id.iv_cate_icon));
        } else {
            helper.setImageDrawable(R.id.iv_cate_icon, null);
        }
        // Adding the empty string does not change the text; a non-empty title is shown as is.
        if (!TextUtils.isEmpty(item.title)) helper.setText(R.id.iv_cate_name, item.title + "");
        else helper.setText(R.id.iv_cate_name, "");
    }
}
