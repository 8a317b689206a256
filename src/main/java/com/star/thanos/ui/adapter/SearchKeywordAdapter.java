/*
 * Shows keyword suggestions as plain strings, binding each one into the tv_keyword_association
 * text of the row layout passed to the constructor.
 */
package com.star.thanos.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;

import java.util.List;

/**
 * 搜索关键字联想适配器
 */
public class SearchKeywordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchKeywordAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Appending "" means a null entry is shown as the text "null" rather than passed to
        // setText as null.
        helper.setText(R.id.tv_keyword_association, item + "");
    }
}
