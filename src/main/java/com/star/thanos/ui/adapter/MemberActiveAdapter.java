/*
 * Binds each activity entry of a member list to a two-text row: the entry's name goes into one
 * view and its value into the other, with no other logic.
 */
package com.star.thanos.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;
import com.star.thanos.data.bean.MemberActvieBean;

import java.util.List;

public class MemberActiveAdapter extends BaseQuickAdapter<MemberActvieBean, BaseViewHolder> {

    public MemberActiveAdapter(int layoutResId, @Nullable List<MemberActvieBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberActvieBean item) {
        helper.setText(R.id.tv_active_name, item.activeName);
        helper.setText(R.id.tv_active_value, item.activeNum);
    }
}
