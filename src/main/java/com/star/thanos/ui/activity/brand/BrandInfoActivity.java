/*
 * Shows one brand's page: a header with a scaled background image, logo, name and description, a
 * list of the brand's goods, and a button that opens the seller's shop. initView reads the brandId
 * and sellerId extras, lays out the header, builds the list and scroll handling, then requests the
 * brand data when a brandId is present. The request result flows through initViewData into the
 * shared mList that the adapter shows. The shop button may later take its sellerId from those list
 * items.
 */
package com.star.thanos.ui.activity.brand;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.star.thanos.R;
import com.star.thanos.data.bean.BrandIndexBean;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.ui.adapter.BrandInfoAdapter;
import com.star.thanos.utils.AnalyticsUtils;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.CommonUtils;
import com.star.thanos.utils.ImageLoadUtils;
import com.star.thanos.utils.JumpUtils;
import com.star.thanos.utils.GoodsQRcodeUtilV4;
import com.star.thanos.utils.tao.ShopUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class BrandInfoActivity extends BaseActivity {

    @BindView(R.id.titlebar_bg)
    FrameLayout mTitleBarBg;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.btn_go_shop)
    TextView btnGoShop;
    @BindView(R.id.tv_shop_desc)
    TextView tvShopDesc;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    private List<PubGoodsBean> mList;
    private BrandInfoAdapter mAdapter;

    /**
     * Scroll distance in pixels over which the title bar fades from clear to opaque; it is reset
     * to 50dp on every scroll event.
     */
    private int maxScollY;
    private boolean isTopColorWhite;

    /**
     * Both ids start empty, so a missing extra leaves them empty rather than null. An empty
     * brandId skips the request, and an empty sellerId is filled from the goods list on click.
     */
    private String brandId = "";
    private String sellerId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_info;
    }

    @Override
    protected void initView() {
        try {
            // With no extras, getExtras() returns null and this throws, so the catch shows a toast
            // and finishes the activity.
            brandId = getIntent().getExtras().getString("brandId");
            sellerId = getIntent().getExtras().getString("sellerId");
        } catch (Exception e) {
            AppToastUtils.showLong("参数缺失");
            ActivityUtils.finishActivity(this);
        }
        mTitleBar.setTitleColor(ContextCompat.getColor(this, R.color.white));
        mTitleBar.setTitle("品牌专区");
        mTitleBar.getCenterText().getPaint().setFakeBoldText(true);
        mTitleBar.setLeftClickListener(v -> onBackPressed());

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topLayout.getLayoutParams();
        int mTitleBarHeight = CommonUtils.getMeasureHW(mTitleBar, false);
        ImmersionBar.with(this.mContext);
        // The top layout starts below the status bar and title bar, less 10dp, so it overlaps the
        // bar slightly.
        layoutParams.topMargin = mTitleBarHeight + ImmersionBar.getStatusBarHeight(this.mContext) - SizeUtils.dp2px(10);
        ImageLoadUtils.loadAsBitmap(AppApplication.getApplication(), R.mipmap.brand_zhuan_bg, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
                try {
                    int width = ScreenUtils.getScreenWidth();
                    // Keeps the aspect ratio at full screen width, for example 750x400 on a 1080px
                    // screen gives 400*1080/750 = 576. Multiplying before dividing avoids losing
                    // the fraction in integer math.
                    int height = resource.getHeight() * width / resource.getWidth();
                    resource = GoodsQRcodeUtilV4.zoomImg(resource, width, height);
                    imgBg.setBackground(new BitmapDrawable(AppApplication.getApplication().getResources(), resource));
                } catch (Exception ignore) {
                }
            }
        });

        mList = new ArrayList<>();
        mAdapter = new BrandInfoAdapter(R.layout.item_brand_info, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);// set adapter
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Opens the tapped goods' detail page and logs the visit, ignoring a position with no
        // item.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter != null && mAdapter.getItem(position) != null) {
                JumpUtils.goGoodsDetail(mAdapter.getItem(position));
                AnalyticsUtils.clickToGoodsDetailPage(BrandInfoActivity.this, "BrandInfo");
            }
        });

        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            maxScollY = SizeUtils.dp2px(50);
            int juli = SizeUtils.dp2px(10);
            if (scrollY <= maxScollY) {
                // Opacity grows linearly with scroll. Assuming 3px per dp, maxScollY is 150, so
                // scrollY 75 gives alpha 0.5.
                float alpha = (1.0f / maxScollY) * scrollY;
                // Within the last 10dp before full fade the bar switches to dark text, a dark back
                // icon and dark status bar font. With the 150px example, scrollY 120 leaves 30 ≤
                // 30 and switches, while scrollY 100 leaves 50 and stays white.
                if (maxScollY - scrollY <= juli) {
                    //滑动到banner下面设置普通颜色
                    mTitleBar.setTitleColor(ContextCompat.getColor(BrandInfoActivity.this, R.color.black));
                    mTitleBar.setLeftImageResource(R.mipmap.details_icon_back_b);
                    ImmersionBar.with(this).statusBarDarkFont(true).init();
                } else {
                    mTitleBar.setTitleColor(ContextCompat.getColor(BrandInfoActivity.this, R.color.white));
                    mTitleBar.setLeftImageResource(R.mipmap.login_back);
                    ImmersionBar.with(this).statusBarDarkFont(false, alpha).init();
                }
                mTitleBarBg.setBackgroundColor(ContextCompat.getColor(BrandInfoActivity.this, R.color.white));
                mTitleBarBg.setAlpha(alpha);
                mTitleBar.setBackgroundColor(ContextCompat.getColor(BrandInfoActivity.this, android.R.color.transparent));
            } else {
                mTitleBar.setTitleColor(ContextCompat.getColor(BrandInfoActivity.this, R.color.black));
                mTitleBar.setBackgroundColor(ContextCompat.getColor(BrandInfoActivity.this, android.R.color.white));
                mTitleBar.setLeftImageResource(R.mipmap.details_icon_back_b);
                mTitleBarBg.setAlpha(1);
                ImmersionBar.with(this).statusBarDarkFont(true).init();
            }
        });

        //拉取品牌信息
        if (!TextUtils.isEmpty(brandId)) {
            requestBrandInfo(brandId);
        }
        AnalyticsUtils.visitBrandDetailPage(this);
    }

    /**
     * 请求品牌信息
     *
     * @param brandId
     */
    private void requestBrandInfo(String brandId) {
        ApiManager.getInstance().requestBrandZoom(brandId, new SimpleCallBack<BrandIndexBean>() {
            @Override
            public void onError(ApiException e) {
                AppToastUtils.showLong(e.getMessage());
                // On failure the error message is toasted and the goods list is hidden.
                mRecyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(BrandIndexBean result) {
                if (result != null) {
                    initViewData(result);
                }
            }
        });
    }

    /**
     * 填充品牌信息
     *
     * @param result
     */
    private void initViewData(BrandIndexBean result) {
        if (result == null) {
            return;
        }
        ImageLoadUtils.loadRoundImage(AppApplication.getApplication(), result.brandLogo, 3, imgLogo);
        tvShopName.setText(result.brandName);
        tvShopDesc.setText(result.simpleLabel);

        // Clearing and refilling keeps the same mList object that was handed to the adapter, then
        // notifies it. An empty or null item list hides the list instead.
        if (result.items != null && result.items.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mList.clear();
            mList.addAll(result.items);
            mAdapter.notifyDataSetChanged();
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.btn_go_shop)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_go_shop) {
            // 前往品牌
            if (AppApplication.getApplication().getAppDataManager().checkWithLogin()) {
                if (AppApplication.getApplication().getAppDataManager().checkTaoAuthention(false)) {
                    // Without a sellerId extra, the first goods item with a non-empty sellerId
                    // supplies it. It is stored in the field, so later clicks reuse it.
                    if (TextUtils.isEmpty(sellerId) && mList != null && mList.size() > 0) {
                        for (int i = 0; i < mList.size(); i++) {
                            if (!TextUtils.isEmpty(mList.get(i).sellerId)) {
                                sellerId = mList.get(i).sellerId;
                                break;
                            }
                        }
                    }
                    // If no sellerId is found, the click has no effect.
                    if (!TextUtils.isEmpty(sellerId)) {
                        ShopUtils shopUtils = new ShopUtils(BrandInfoActivity.this);
                        shopUtils.GotoShop(sellerId);
                    }
                }
            }
        }
    }
}
