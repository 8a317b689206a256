/*
 * Renders brand rows in a multi-type list in which only view type 1 binds anything. Each such row
 * shows a title image loaded without cropping, plus a nested grid of the item's links. The grid is
 * built by BrandMenuAdapter from the item's title and links; any other view type leaves the row as
 * inflated.
 */
package com.star.thanos.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;
import com.star.thanos.data.bean.EquityBean;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.utils.ImageLoadUtils;

import java.util.List;

public class BrandTopAdapter extends BaseMultiItemQuickAdapter<EquityBean, BaseViewHolder> {
    public BrandTopAdapter(Context context, List<EquityBean> data) {
        super(data);
        addItemType(1, R.layout.item_brand_memu);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquityBean item) {
        int type = helper.getItemViewType();

        switch (type) {
            case 1:
                ImageLoadUtils.loadImageNoCrop(AppApplication.getApplication(), item.img_title_url, (ImageView) helper.getView(R.id.img_title));
                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                // A new inner adapter and a four-column GridLayoutManager are made on every bind,
                // so a recycled row shows only the current item's links.
                BrandMenuAdapter brandMenuAdapter = new BrandMenuAdapter(item.title, item.links);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                recyclerView.setAdapter(brandMenuAdapter);
                break;
            default:
                break;
        }
    }
}
