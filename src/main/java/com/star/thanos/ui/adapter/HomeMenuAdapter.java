/*
 * Binds menu entries into cells of equal width, which is the screen width divided by five or by a
 * given span count. An image URL whose file type is "gif" is loaded through Glide as an animation
 * decoded in ARGB_8888. Any other URL goes through ImageLoadUtils. Then the title and subtitle are
 * set.
 */
package com.star.thanos.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;
import com.star.thanos.data.bean.EquityLinks;
import com.star.thanos.utils.FileUtils;
import com.star.thanos.utils.ImageLoadUtils;

import java.util.List;

public class HomeMenuAdapter extends BaseQuickAdapter<EquityLinks, BaseViewHolder> {

    private int itemWidth;
    private RequestOptions options;

    public HomeMenuAdapter(int layoutResId, @Nullable List<EquityLinks> data) {
        super(layoutResId, data);
        // Five cells per row; for example, a 1080 px screen gives 216 px per cell.
        this.itemWidth = ScreenUtils.getScreenWidth() / 5;
    }


    public HomeMenuAdapter(int layoutResId, @Nullable List<EquityLinks> data, int spanCount) {
        super(layoutResId, data);
        // Integer division, so a spanCount of zero throws ArithmeticException.
        this.itemWidth = ScreenUtils.getScreenWidth() / spanCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, EquityLinks item) {
        LinearLayout layoutView = helper.getView(R.id.root_layout);
        ViewGroup.LayoutParams layoutParams = layoutView.getLayoutParams();
        if (layoutParams.width != itemWidth) {
            layoutParams.width = itemWidth;
        }
        String fileType = FileUtils.getFileType(item.img_url);
        if (TextUtils.equals(fileType, "gif")) {
            // The gif options are built lazily on the first gif and reused for every later gif
            // cell.
            if (options == null) {
                options = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888);
            }
            Glide.with(mContext)
                    .asGif()
                    .load(item.img_url)
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.img_menu));
        } else {
            ImageLoadUtils.loadImage(mContext, item.img_url, (ImageView) helper.getView(R.id.img_menu));
        }
        // setText returns the holder, so both text views are filled in one chain.
        helper.setText(R.id.tv_name, item.title).setText(R.id.tv_desc, item.sub_title);
    }
}
