/*
 * Binds earning records of view type 608, showing the earner's round avatar, name, time and
 * amount, and an optional extra-subsidy line.
 */
package com.star.thanos.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;
import com.star.thanos.data.bean.EarnRecordBean;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.utils.ImageLoadUtils;

import java.text.MessageFormat;
import java.util.List;

public class EarnRecordAdapter extends BaseMultiItemQuickAdapter<EarnRecordBean, BaseViewHolder> {

    public EarnRecordAdapter(List<EarnRecordBean> list) {
        super(list);
        addItemType(608,R.layout.rv_item_earn_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EarnRecordBean item) {
        // item.user is read without a check, so every record must carry a user.
        ImageLoadUtils.loadCircleAvatarImage(AppApplication.getApplication(), item.user.avatar, (ImageView) helper.getView(R.id.ivavatar));
        helper.setText(R.id.tvname, item.user.name);
        helper.setText(R.id.tvtime, item.created_at);
        helper.setText(R.id.tvearnamount, item.amount);
        // The line is empty when attach is null or its subsidy_amount is empty. Otherwise
        // MessageFormat fills {0}, so "5.00" gives 额外补贴：5.00.
        helper.setText(R.id.tvfee, item.attach == null || TextUtils.isEmpty(item.attach.subsidy_amount) ? "" : "" + MessageFormat.format("额外补贴：{0}", item.attach.subsidy_amount));
    }
}
