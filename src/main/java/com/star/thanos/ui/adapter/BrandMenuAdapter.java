/*
 * Binds EquityLinks entries to the item_brand_top_menu layout: a circular image, a title and a
 * subtitle. A tap anywhere on the root layout passes the entry's uri to MultiJumpUtils.jump.
 */
package com.star.thanos.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;
import com.star.thanos.data.bean.EquityLinks;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.utils.ImageLoadUtils;
import com.star.thanos.utils.MultiJumpUtils;

import java.util.List;

public class BrandMenuAdapter extends BaseQuickAdapter<EquityLinks, BaseViewHolder> {

    private String title;

    public BrandMenuAdapter(String title, @Nullable List<EquityLinks> data) {
        super(R.layout.item_brand_top_menu, data);
        this.title = title;
    }


    @Override
    protected void convert(BaseViewHolder helper, final EquityLinks dataListBean) {
        // 品牌头像
        final ImageView iv_brand_img = helper.getView(R.id.iv_brand_img);
        // Loaded through the application context, not the adapter's context.
        ImageLoadUtils.loadCircleAvatarImage(AppApplication.getApplication(), dataListBean.img_url, iv_brand_img);
        // 品牌名称
        helper.setText(R.id.tv_brand_name, dataListBean.title);
        // 优惠
        helper.setText(R.id.tv_brand_desc, dataListBean.sub_title);

        // A new listener is set on every bind and captures this entry, so a recycled view always
        // jumps to the uri of the item it currently shows.
        helper.getView(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiJumpUtils.jump(dataListBean.uri);
            }
        });
    }
}
