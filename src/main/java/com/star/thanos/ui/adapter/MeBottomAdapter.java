/*
 * Sizes and fills the cells of a horizontal row of icon-and-label entries, each taking a quarter
 * of the screen width. convert() first forces the cell width and then loads the entry's image
 * resource and name.
 */
package com.star.thanos.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;
import com.star.thanos.data.bean.MeBottomBean;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.utils.ImageLoadUtils;

import java.util.List;

public class MeBottomAdapter extends BaseQuickAdapter<MeBottomBean, BaseViewHolder> {

    /**
     * Computed once per adapter as (screen width - 24dp) / 4, so four cells fit across with 24dp
     * left over. For example, a 1080px screen at density 3 gives (1080 - 72) / 4 = 252px.
     */
    private int mItemWith = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24)) / 4;

    public MeBottomAdapter(Context context, int layoutResId, @Nullable List<MeBottomBean> data) {
        super(layoutResId, data);
        // Assigns the inherited mContext from the argument instead of waiting for the base adapter
        // to set it.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeBottomBean item) {
        LinearLayout layout = helper.getView(R.id.ll_me_bottom);
        // The cast needs ll_me_bottom to be the item's root view, because only then are its params
        // the RecyclerView's own type.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layout.getLayoutParams();
        params.width = mItemWith;
        layout.setLayoutParams(params);
        ImageLoadUtils.loadImage(AppApplication.getApplication(), item.imgId, (ImageView) helper.getView(R.id.iv_bottom));
        // The concatenation turns the name into a String, so a null name shows as "null".
        helper.setText(R.id.tv_bottom_name, item.meBottomName + "");
    }
}
