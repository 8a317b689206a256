/*
 * Shows promotion entries as a title plus content, with the content parsed as HTML into styled
 * text.
 */
package com.star.thanos.ui.adapter;

import android.content.Context;
import android.text.Html;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;
import com.star.thanos.data.bean.CMSBean;

import java.util.List;

public class PromotionNomAdapter extends BaseQuickAdapter<CMSBean, BaseViewHolder> {
    public PromotionNomAdapter(Context context, int layoutResId, @Nullable List<CMSBean> data) {
        super(layoutResId, data);
        // Also stores the list and context on the inherited fields directly. The list is the same
        // one passed to super.
        this.mData = data;
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CMSBean item) {

        helper.setText(R.id.tvtitle, item.title);
        // Html.fromHtml turns the content markup into a Spanned, so tags render as styling instead
        // of as raw text.
        helper.setText(R.id.tvcontent, Html.fromHtml(item.content));

    }
}
