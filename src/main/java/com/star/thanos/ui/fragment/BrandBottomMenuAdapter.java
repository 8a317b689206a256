/*
 * Binds each recommended brand in the horizontal header strip to the item_brand_bottom_menu
 * layout, loading its logo into the image view and its name into the text view.
 */
package com.star.thanos.ui.fragment;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;
import com.star.thanos.data.bean.BrandBottomMenuBean;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.utils.ImageLoadUtils;

import java.util.List;

public class BrandBottomMenuAdapter extends BaseQuickAdapter<BrandBottomMenuBean,BaseViewHolder> {

    public BrandBottomMenuAdapter(@Nullable List<BrandBottomMenuBean> data) {
        super(R.layout.item_brand_bottom_menu, data);
    }

    /**
     * Called for each row; the logo is loaded with the application context rather than the row's
     * own context.
     */
    @Override
    protected void convert(BaseViewHolder helper, BrandBottomMenuBean item) {

        //加载品牌图片
        ImageLoadUtils.loadImageNoCrop(AppApplication.getApplication(),item.brandLogo,(ImageView) helper.getView(R.id.iv_brand_img));

        //设置品牌名称
        helper.setText(R.id.tv_brand_name, item.brandName);
    }
}
