/*
 * Lists goods for one of three list kinds, chosen by the intent extra "type": high commission, 9.9
 * with free shipping, or free shipping to remote areas. Each kind has its own title, header image
 * and API request. initView builds the header and adapter and then asks for page 1.
 * Pull-to-refresh asks for page 1 again, and the adapter's load-more asks for the last response's
 * current_page + 1. Both paths end in handleRequestSuccess or handleRequestFail, which update the
 * adapter, the status view and the refresh indicator. The share button is shown only for the two
 * free-shipping kinds; it fetches a share link for the kind and sends it to WeChat chat or
 * Moments.
 */
package com.star.thanos.ui.activity.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.star.thanos.R;
import com.star.thanos.data.bean.PubGoodsGroup;
import com.star.thanos.data.bean.ShareData;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.ui.adapter.HighCommissionAdapter;
import com.star.thanos.ui.widget.dialog.ShowShareDialog;
import com.star.thanos.utils.AnalyticsUtils;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.CommonUtils;
import com.star.thanos.utils.ImageLoadUtils;
import com.star.thanos.utils.JumpUtils;
import com.star.thanos.utils.ShareManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;

public class HighCommissionActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Holds the inflated header layout. The ButterKnife bind call fills imgHead, and itemView is
     * later added to the adapter as its header.
     */
    class HeaderViewHolder {

        View itemView;

        @BindView(R.id.imghead)
        ImageView imgHead;


        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
            this.itemView = view;
        }
    }

    private HighCommissionAdapter mAdapter;

    private HeaderViewHolder headerViewHolder;

    /**
     * The most recent page response. onLoadMoreRequested reads its current_page and hasMore to
     * choose the next page.
     */
    private PubGoodsGroup mDataGroup;

    /**
     * List kind key. Comparisons with it ignore case. If the intent supplies no other value, this
     * default matches none of the three kinds, so no title, header image or request is chosen.
     */
    private String type = "1";

    private String title = "";

    /**
     * Created on the first tap of the share button and reused for later taps.
     */
    private ShowShareDialog mShowShareDialog;

    @BindView(R.id.tv_share)
    TextView tvShare;

    @OnClick({R.id.tv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                showShareDialog();
                break;
            default:
                break;
        }
    }

    private void showShareDialog() {
        if (mShowShareDialog == null) {
            // ToShareCircle passes way 2 (Moments) and ToShareWechat passes way 1 (chat). The
            // dialog's own callback arguments are ignored.
            mShowShareDialog = new ShowShareDialog(mContext, R.style.NoticeDialog, new ShowShareDialog.OnToShareListener() {
                @Override
                public void ToShareCircle(int id, String url, int type, String wx) {
                    //分享朋友圈
                    startShare(2);
                }

                @Override
                public void ToShareWechat(int id, String url, int type, String wx) {
                    //分享到微信
                    startShare(1);
                }
            });
        }
        mShowShareDialog.onShowDialog();
    }

    @Override
    protected void initView() {
        try {
            // getExtras() is null when the intent has no extras. The exception then shows a toast
            // and finishes the activity, but the rest of initView still runs with the default
            // type.
            type = getIntent().getExtras().getString("type", type);
        } catch (Exception e) {
            AppToastUtils.showShort("参数缺失");
            ActivityUtils.finishActivity(this);
        }

        if (type.equalsIgnoreCase("highcommission")) {
            title = "高佣金排行";
            tvShare.setVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("nineprice")) {
            title = "9.9包邮";
            tvShare.setVisibility(View.VISIBLE);
        } else if (type.equalsIgnoreCase("remoteaddress")) {
            title = "偏远地区包邮";
            tvShare.setVisibility(View.VISIBLE);
        }

        initTitleBar(title);

        // The header must exist before its image is loaded into headerViewHolder.imgHead and
        // before it is added to the adapter.
        initHeader();
        if (type.equalsIgnoreCase("highcommission")) {
            ImageLoadUtils.loadImage(AppApplication.getApplication(), Integer.valueOf(R.mipmap.high_commistion_title), headerViewHolder.imgHead);
        } else if (type.equalsIgnoreCase("nineprice")) {
            ImageLoadUtils.loadImage(AppApplication.getApplication(), Integer.valueOf(R.mipmap.nine_price_title), headerViewHolder.imgHead);
        } else if (type.equalsIgnoreCase("remoteaddress")) {
            ImageLoadUtils.loadImage(AppApplication.getApplication(), Integer.valueOf(R.mipmap.remote_address_title), headerViewHolder.imgHead);
        }
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(AppApplication.getApplication(), R.color.white));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with an empty list. Rows arrive only through handleRequestSuccess.
        mAdapter = new HighCommissionAdapter(R.layout.item_brand_info, new ArrayList<>());
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // A click on a position whose item is null is ignored.
            if (mAdapter == null || mAdapter.getItem(i) == null) {
                return;
            }
            JumpUtils.goGoodsDetail(mAdapter.getItem(i));
            AnalyticsUtils.clickToGoodsDetailPage(this, "HighCommission");
        });
        mAdapter.setOnItemChildClickListener((adapter, view1, i) -> {
            int id = view1.getId();
        });
        mAdapter.setEnableLoadMore(true);
        mAdapter.addHeaderView(headerViewHolder.itemView);
        mRecyclerView.setAdapter(mAdapter);
        // The loading view stays up until the first page answers with success or failure.
        if (mStatusView != null) {
            mStatusView.showLoading();
        }
        requestShopCouponGoods(1);
    }

    /**
     * Chooses the endpoint by type. All three endpoints share the same success and failure
     * handling, and a type that matches none of them sends no request.
     */
    private void requestShopCouponGoods(final int page) {
        if (type.equalsIgnoreCase("highcommission")) {
            ApiManager.getInstance().requestHighCommission(page, new SimpleCallBack<PubGoodsGroup>() {
                @Override
                public void onError(ApiException e) {
                    handleRequestFail(e, page);
                }

                @Override
                public void onSuccess(PubGoodsGroup response) {
                    handleRequestSuccess(response);
                }
            });
        } else if (type.equalsIgnoreCase("nineprice")) {
            ApiManager.getInstance().requestNinePrice(page, new SimpleCallBack<PubGoodsGroup>() {
                @Override
                public void onError(ApiException e) {
                    handleRequestFail(e, page);
                }

                @Override
                public void onSuccess(PubGoodsGroup response) {
                    handleRequestSuccess(response);
                }
            });
        } else if (type.equalsIgnoreCase("remoteaddress")) {
            ApiManager.getInstance().requestRemoteAddress(page, new SimpleCallBack<PubGoodsGroup>() {
                @Override
                public void onError(ApiException e) {
                    handleRequestFail(e, page);
                }

                @Override
                public void onSuccess(PubGoodsGroup response) {
                    handleRequestSuccess(response);
                }
            });
        }
    }

    private void handleRequestSuccess(PubGoodsGroup dataGroup) {
        if (dataGroup != null) {
            mDataGroup = dataGroup;
            // Tags the group's goods with item type 601 through CommonUtils before they reach the
            // adapter.
            CommonUtils.setGoodsItemType(mDataGroup, 601);
            // A page of 1 or less replaces the list, as on first load or refresh; later pages are
            // appended. Example: a response with current_page 3 is added after the items from
            // pages 1 and 2.
            if (mDataGroup.current_page <= 1) {
                mAdapter.setNewData(mDataGroup.list);
            } else {
                mAdapter.addData(mDataGroup.list);
            }
            // loadMoreEnd(true) stops further paging, and its true argument hides the end-of-list
            // footer.
            if (mDataGroup.hasMore()) {
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd(true);
            }
            // The empty view appears only when the first page returns no items. An empty later
            // page keeps showing the items already loaded.
            if (mAdapter.getData().size() <= 0 && mDataGroup.current_page <= 1) {
                mStatusView.showEmpty();
            } else {
                mStatusView.showContent();
            }
        }
        // A null response leaves the list unchanged but still ends the refresh indicator.
        finishRefresh();
    }

    private void handleRequestFail(ApiException e, int page) {
        // A failed first page replaces the screen with an error view whose retry requests that
        // same page. A failed later page only marks load-more as failed and keeps the items
        // already shown.
        if (page <= 1) {
            mStatusView.setOnRetryClickListener(view -> requestShopCouponGoods(page));
            mStatusView.showError();
        } else {
            mAdapter.loadMoreFail();
        }
        ToastUtils.showLong(e.getMessage());
        finishRefresh();
    }

    @Override
    protected void onPullRefresh() {
        startRefresh();
        requestShopCouponGoods(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Nothing is requested before the first response arrives or after the last page. Example:
        // after page 2 reports more, page 3 is requested.
        if (mDataGroup != null && mDataGroup.hasMore()) {
            requestShopCouponGoods(mDataGroup.current_page + 1);
        }
    }

    private void initHeader() {
        View view = LayoutInflater.from(this).inflate(R.layout.common_goods_list_header, null);
        headerViewHolder = new HighCommissionActivity.HeaderViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_high_commisstion;
    }


    /**
     * Maps the list kind to the share API's key, sending "remotefree" for remoteaddress. The
     * highcommission kind, whose share button is hidden, maps to an empty key.
     */
    private void startShare(final int way) {
        String apitype = "";
        if (type.equalsIgnoreCase("nineprice")) {
            apitype = "nineprice";
        } else if (type.equalsIgnoreCase("remoteaddress")) {
            apitype = "remotefree";
        }
        ApiManager.getInstance().requestShareUrl(apitype, new SimpleCallBack<ShareData>() {
            @Override
            public void onError(ApiException e) {
                AppToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(ShareData response) {
                doShare(response, way);
            }
        });
    }

    private void doShare(ShareData data, int way) {
        // A null share response does nothing. Way 1 goes to WeChat chat and any other value goes
        // to Moments.
        if (data != null) {
            SHARE_MEDIA shareMedia = way == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE;
            ShareManager.doShare(this, data, shareMedia);
        }
    }
}
