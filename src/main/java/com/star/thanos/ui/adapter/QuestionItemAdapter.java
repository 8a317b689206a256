/*
 * Shows question entries in a plain list with one text per row. It is used as the inner list of
 * QuestionTitleAdapter.
 */
package com.star.thanos.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;
import com.star.thanos.data.bean.CMSBean;

import java.util.List;

public class QuestionItemAdapter extends BaseQuickAdapter<CMSBean, BaseViewHolder> {

    public QuestionItemAdapter(Context context, int layoutResId, @Nullable List<CMSBean> data) {
        super(layoutResId, data);
        this.mData = data;
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CMSBean item) {
        // The entry's title is put into the view with id tvcontent.
        helper.setText(R.id.tvcontent, item.title);

    }
}
