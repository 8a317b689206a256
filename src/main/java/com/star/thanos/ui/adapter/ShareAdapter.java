/*
 * Pages through a list of image URLs in a ViewPager. For each page it inflates item_viewpager,
 * loads the picture with Glide and reports taps on it through CallBack with the page position.
 * Each page is keyed by its own inflated view, which instantiateItem returns and isViewFromObject
 * and destroyItem use.
 */
package com.star.thanos.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.star.thanos.R;
import com.star.thanos.utils.GlideApp;

import java.util.List;

/**
 * 分享图片
 */
public class ShareAdapter extends PagerAdapter {
    private List<String> mList;
    private Context mContext;
    private CallBack mCallBack;

    public interface CallBack {
        /**
         * Receives the position of the page whose image was tapped.
         */
        void idx(int idx);
    }

    public ShareAdapter(Context context, List<String> list, CallBack callback) {
        this.mList = list;
        this.mContext = context;
        this.mCallBack = callback;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing on size().
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = View.inflate(mContext, R.layout.item_viewpager, null);
        final ImageView img = view.findViewById(R.id.image_pager);
        // position is final so the click listener below reports the page it was created for.
        GlideApp.with(mContext).load(mList.get(position)).into(img);

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.idx(position);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object
            object) {
        container.removeView((View) object);
    }

}
