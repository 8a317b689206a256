/*
 * Fills a three-column grid of membership benefit cells, each sized to a third of the screen width
 * less 48dp, with an image, title, benefit text and an optional animated up-arrow.
 */
package com.star.thanos.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;
import com.star.thanos.data.bean.UCenterInfoBean;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.utils.ImageLoadUtils;

import java.util.List;

public class UpgradePowerAdapter extends BaseQuickAdapter<UCenterInfoBean.EquityBean.DetailBean, BaseViewHolder> {

    public UpgradePowerAdapter(Context context, int layoutResId, @Nullable List<UCenterInfoBean.EquityBean.DetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UCenterInfoBean.EquityBean.DetailBean item) {
        LinearLayout viewview = helper.getView(R.id.ll_view);
        ViewGroup.LayoutParams params = viewview.getLayoutParams();
        // The cast requires ll_view to be the item root of a RecyclerView using GridLayoutManager,
        // since only then are its layout params of this type.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) params;
        // For example a 1080 px screen at density 3 gives (1080 − 144) / 3 = 312 px per cell, with
        // the fraction truncated by the int cast.
        float itemWidth = ((float) (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(48))) / 3;
        layoutParams.width = (int) itemWidth;
        viewview.setLayoutParams(layoutParams);
        if (!TextUtils.isEmpty(item.img)) {
            ImageLoadUtils.loadImage(AppApplication.getApplication(), item.img, (ImageView) helper.getView(R.id.iv_power_pic));
        } else {
            // Clearing the image keeps a recycled cell from showing the previous item's picture.
            helper.setImageDrawable(R.id.iv_power_pic, null);
        }
        // Title, benefit text and arrow are updated only when the title is non-empty; otherwise
        // the recycled cell keeps its earlier text.
        if (item != null && !TextUtils.isEmpty(item.title)) {
            helper.setText(R.id.tv_power_item, "" + item.title);
            helper.setText(R.id.tv_power_desc, "" + item.equity);
            ImageView iv_uparrow = helper.getView(R.id.iv_up);
            // isup equal to 1 shows the GIF arrow and gives the description a 16 px right margin;
            // any other value hides the arrow and resets the margin to 0, undoing a margin left on
            // a recycled cell.
            if (item.isup == 1) {
                iv_uparrow.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadAsGifIntResoures(AppApplication.getApplication(),R.drawable.vipuparrow,iv_uparrow);
                TextView desctext = helper.getView(R.id.tv_power_desc);
                if (desctext != null) {
                    LinearLayout.LayoutParams descparams = (LinearLayout.LayoutParams) desctext.getLayoutParams();
                    if (descparams != null) {
                        descparams.setMargins(0, 0, 16, 0);
                        desctext.setLayoutParams(descparams);
                    }
                }
            } else {
                iv_uparrow.setVisibility(View.GONE);
                TextView desctext = helper.getView(R.id.tv_power_desc);
                LinearLayout.LayoutParams descparams = (LinearLayout.LayoutParams) desctext.getLayoutParams();
                descparams.setMargins(0, 0, 0, 0);
                desctext.setLayoutParams(descparams);
            } 
        }
    }
}
