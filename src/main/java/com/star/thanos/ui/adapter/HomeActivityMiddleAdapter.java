/*
 * Binds link images into shorter grid cells. The cell width comes from the screen width, is fixed
 * at construction and is set on each row's root layout. Each image is stretched to that width at a
 * fixed height of 76dp.
 */
package com.star.thanos.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;
import com.star.thanos.data.bean.EquityLinks;
import com.star.thanos.utils.ImageLoadUtils;

import java.util.List;

public class HomeActivityMiddleAdapter extends BaseQuickAdapter<EquityLinks, BaseViewHolder> {
    private RequestOptions options;
    private int itemWidth;

    public HomeActivityMiddleAdapter(@LayoutRes int layoutResId, @Nullable List<EquityLinks> data) {
        super(layoutResId, data);
        //除去LinearLayout的左右边距4dp
        this.itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8)) / 2;
    }

    /**
     * Width is (screen width − 8dp) split over spanCount columns; spanCount must be non-zero. For
     * example, 720px at 2x density over 2 columns gives (720 − 16) / 2 = 352px.
     */
    public HomeActivityMiddleAdapter(@LayoutRes int layoutResId, @Nullable List<EquityLinks> data, int spanCount) {
        super(layoutResId, data);
        this.itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8)) / spanCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, EquityLinks item) {
        //列表宽度
        LinearLayout root_layout = helper.getView(R.id.root_layout);
        // The width is written into the existing params only when it differs, so unchanged rows
        // keep their params untouched.
        if (root_layout.getLayoutParams().width != itemWidth)
            root_layout.getLayoutParams().width = itemWidth;

        ImageView imageView = helper.getView(R.id.img_item);
        // The picture is scaled to fill the cell exactly in both directions and is never cropped.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // img_item must sit directly inside a LinearLayout for this cast to hold.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        linearParams.height = SizeUtils.dp2px(76);

        ImageLoadUtils.loadImage(mContext, item.img_url, imageView);
    }
}
