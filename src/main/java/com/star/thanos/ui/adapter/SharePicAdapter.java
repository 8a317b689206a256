/*
 * Shows the pictures offered for sharing, each with a selection toggle, and marks the first row
 * with the QR label. Selection lives in each SharePicBean's isSelect flag. Tapping the selection
 * area flips that flag, redraws the row and then tells OnSelectPicListener the position and new
 * state. The listener must be set before rows are bound, because convert attaches the click
 * handler only when a listener exists at bind time.
 */
package com.star.thanos.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;
import com.star.thanos.data.bean.SharePicBean;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.utils.ImageLoadUtils;

import java.util.List;

/**
 * 分享图片选择适配器
 */
public class SharePicAdapter extends BaseQuickAdapter<SharePicBean, BaseViewHolder> {
    private Context mContext;
    private List<SharePicBean> mData;
    private OnSelectPicListener mOnSelectPicListener;

    public SharePicAdapter(Context context, int layoutResId, @Nullable List<SharePicBean> data) {
        super(layoutResId, data);
        this.mData = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SharePicBean sharePicBean) {
        TextView tvQrImg = baseViewHolder.getView(R.id.tv_qr_img);
        // Only the row at layout position 0 shows the QR label; the others use INVISIBLE so every
        // row keeps the same size.
        if (baseViewHolder.getLayoutPosition() == 0) {
            tvQrImg.setVisibility(View.VISIBLE);
        } else {
            tvQrImg.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(sharePicBean.picUrl)) {
            String picUrl = sharePicBean.picUrl;
            ImageView ivItemShare = baseViewHolder.getView(R.id.iv_item_share);
            ImageLoadUtils.loadImage(AppApplication.getApplication(), picUrl, ivItemShare);
        }

        LinearLayout llShareSelect = baseViewHolder.getView(R.id.ll_share_select);
        ImageView ivItemSelect = baseViewHolder.getView(R.id.iv_item_select);
        // The container and the check icon both take the selected state, so their selector
        // drawables switch together.
        if (sharePicBean.isSelect) {
            llShareSelect.setSelected(true);
            ivItemSelect.setSelected(true);
        } else {
            llShareSelect.setSelected(false);
            ivItemSelect.setSelected(false);
        }

        if (null != mOnSelectPicListener) {
            llShareSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // stays right after rows move.
                    int idx = baseViewHolder.getLayoutPosition();
                    if (sharePicBean.isSelect) {
                        sharePicBean.isSelect = false;
                        // The flag changes before notifyItemChanged so the rebind draws the new
                        // state, and only then is the listener told.
                        notifyItemChanged(idx);
                        mOnSelectPicListener.onSelectClickListener(v, idx, false);
                    } else {
                        sharePicBean.isSelect = true;
                        notifyItemChanged(idx);
                        mOnSelectPicListener.onSelectClickListener(v, idx, true);
                    }
                }
            });
        }

    }

    public void setOnSelectListener(OnSelectPicListener onSelectListener) {
        this.mOnSelectPicListener = onSelectListener;
    }

    /**
     * Called after a row's isSelect has been flipped, with the tapped view, its layout position
     * and the new value.
     */
    public interface OnSelectPicListener {
        void onSelectClickListener(View view, int position, boolean isSelect);
    }
}
