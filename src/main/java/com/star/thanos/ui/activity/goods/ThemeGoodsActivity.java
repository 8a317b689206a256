/*
 * Shows one theme page: a header with a banner and a countdown, and a vertical list of goods
 * loaded for the theme id passed in the intent extras. initView reads the extras, builds the
 * header and the list, starts a refresh, requests the data and starts a one-second timer, and
 * pull-to-refresh repeats the request. A successful response is kept in mThemeGoodsBean, which the
 * timer decrements and the share options read. A floating button scrolls back to the top and
 * slides away or back as the list scrolls.
 */
package com.star.thanos.ui.activity.goods;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.star.thanos.R;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.data.bean.ShareData;
import com.star.thanos.data.bean.ThemeGoodsBean;
import com.star.thanos.interfaces.HidingScrollListener;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.ui.adapter.ThemeInfoAdapter;
import com.star.thanos.utils.AnalyticsUtils;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.ImageLoadUtils;
import com.star.thanos.utils.JumpUtils;
import com.star.thanos.utils.ShareManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 *
 * 会场商品页
 *
 */
public class ThemeGoodsActivity extends BaseActivity {
    @BindView(R.id.btn_fab)
    ImageView btnFab;
    /**
     * Empty list the adapter starts with before the first response arrives.
     */
    private List<PubGoodsBean> mList;
    private ThemeInfoAdapter mAdapter;
    /**
     * Latest successful response. It stays null until then, so sharing and the countdown do
     * nothing before the first load.
     */
    private ThemeGoodsBean mThemeGoodsBean;
    private String mThemeId = "";
    private HeaderViewHolder headerViewHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_theme_goods;
    }

    @Override
    protected void initView() {
        String title="会场详情";
        try {
            // If the extras are missing, the toast is shown and the screen closes before any
            // setup runs.
            mThemeId = getIntent().getExtras().getString("themeId");
            title = getIntent().getExtras().getString("title");
        } catch (Exception e) {
            AppToastUtils.showShort("参数缺失");
            ActivityUtils.finishActivity(this);
            return;
        }
        initTitleBar(title);
        // The header must exist before the adapter is built, since its itemView is added as the
        // adapter's header view below.
        initHeader();
        mList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ThemeInfoAdapter(R.layout.item_theme_info, mList);
        // Taps on a position with no item are ignored, so a detail page is only opened with goods
        // data.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter != null && mAdapter.getItem(position) != null) {
                JumpUtils.goGoodsDetail(mAdapter.getItem(position));
                AnalyticsUtils.clickToGoodsDetailPage(this, "ThemeGoods");
            }
        });
        mAdapter.setEnableLoadMore(true);
        mAdapter.addHeaderView(headerViewHolder.itemView);
        mRecyclerView.setAdapter(mAdapter);
        // The floating button hides on the listener's hide signal and comes back on its show
        // signal.
        mRecyclerView.addOnScrollListener(new HidingScrollListener(5) {
            @Override
            public void onHide() {
                hideViews();
            }

            @Override
            public void onShow() {
                showViews();
            }
        });
        // startRefresh is paired with finishRefresh, which both callbacks of the request call, so
        // the refresh indicator ends on success and on error alike.
        startRefresh();
        requestThemeInfoGoods();
        // The timer starts now, but the countdown stays hidden until a response with items has
        // arrived.
        initAutoTask();
        AnalyticsUtils.visitThemePage(this, title);
    }

    @Override
    public void onPullRefresh() {
        // A fresh non-null response replaces mThemeGoodsBean, so the countdown continues from the
        // newly returned rest_time.
        startRefresh();
        requestThemeInfoGoods();
    }

    private void requestThemeInfoGoods() {
        ApiManager.getInstance().requestThemeInfoGoods(mThemeId,new SimpleCallBack<ThemeGoodsBean>() {
            @Override
            public void onError(ApiException e) {
                AppToastUtils.showShort(e.getMessage());
                finishRefresh();
            }

            @Override
            public void onSuccess(ThemeGoodsBean unionId) {
                // A null body leaves the previous data and views unchanged, and finishRefresh
                // still runs.
                if (unionId != null) {
                    mThemeGoodsBean=unionId;
                    handleViewData(unionId);
                }
                finishRefresh();
            }
        });
    }

    private void handleViewData(ThemeGoodsBean themeGoodsBean) {
        if (themeGoodsBean!=null){
            ImageLoadUtils.loadRoundImage(AppApplication.getApplication(), themeGoodsBean.banner, 7, headerViewHolder.ivbanner);
            // Only a non-null items list replaces the rows and enables the countdown; a response
            // without items keeps the old rows.
            if (themeGoodsBean!=null&&themeGoodsBean.items!=null){
                mAdapter.setNewData(themeGoodsBean.items);
                isStartHuiChangDaojishi=true;
            }
            if (mStatusView != null) {
                mStatusView.showContent();
            }
        }
    }

    @OnClick(R.id.btn_fab)
    public void onClick() {
        mRecyclerView.scrollToPosition(0);
    }

    private void hideViews() {
        // Slides the button down by its own height plus its bottom margin, so it ends fully below
        // its resting spot. The cast requires the button's parent to be a FrameLayout.
        btnFab.animate()
                .translationY(btnFab.getHeight() + ((FrameLayout.LayoutParams)btnFab.getLayoutParams()).bottomMargin)
                .setInterpolator(new AccelerateInterpolator(2)).start();

    }

    private void showViews() {
        // An INVISIBLE button is made visible before it slides back up to translation 0.
        if (btnFab.getVisibility() == View.INVISIBLE) {
            btnFab.setVisibility(View.VISIBLE);
        }
        btnFab.animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(2)).start();
    }


    private void initHeader() {
        // Inflated without a parent because the adapter attaches it later as a header view.
        final View root = LayoutInflater.from(this).inflate(R.layout.head_theme_goods, null);
        headerViewHolder = new HeaderViewHolder(root);
    }

    /**
     * Holds the header's views. ButterKnife.bind fills the annotated fields from the inflated root
     * before itemView is stored.
     */
    class HeaderViewHolder {
        @BindView(R.id.lltime)
        LinearLayout lltime;
        @BindView(R.id.ivbanner)
        ImageView ivbanner;
        @BindView(R.id.tvday)
        TextView tvday;
        @BindView(R.id.tvhour)
        TextView tvhour;
        @BindView(R.id.tvmuni)
        TextView tvmuni;
        @BindView(R.id.tvsecond)
        TextView tvsecond;
        View itemView;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
            itemView = view;
        }
    }

    /**
     * Only the share button is routed here, and the id switch sends it to the share sheet.
     */
    @OnClick({R.id.btnsharetheme})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnsharetheme:
                showShareDiaog();
                break;
        }
    }

    /**
     * Each option closes the sheet first and then shares: the first option passes position 1, the
     * second passes 2.
     */
    private void showShareDiaog() {
        final BottomSheet dialog = new BottomSheet(mContext);
        dialog.setContentView(R.layout.theme_share_dialog);
        final View rootview = dialog.getContentView();
        rootview.findViewById(R.id.llwechat).setOnClickListener(v -> {
            dialog.dismiss();
            startShare(1);

        });
        rootview.findViewById(R.id.llpyq).setOnClickListener(v -> {
            dialog.dismiss();
            startShare(2);
        });
        dialog.show();
    }

    /**
     * Position 1 shares to WEIXIN and any other value to WEIXIN_CIRCLE. The link, cover and text
     * come from the loaded theme, and nothing happens before a response has arrived.
     */
    private void startShare(int position) {
        if (mThemeGoodsBean==null){
            return ;
        }
        final ShareData shareData = new ShareData();
        shareData.url = mThemeGoodsBean.shareUrl;
        shareData.cover = mThemeGoodsBean.banner;
        shareData.title=mThemeGoodsBean.topicName;
        shareData.summary = mThemeGoodsBean.topicName;
        ShareManager.doShare(this,shareData, position==1? SHARE_MEDIA.WEIXIN: SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    /**
     * Set only once items have been shown. Until then countDownDaojishi returns before touching
     * the header.
     */
    private boolean isStartHuiChangDaojishi=false;
    private Disposable autoRefreshTimeDisposable;
    private void initAutoTask() {
        // Any earlier timer is disposed first, so repeated calls never leave two timers
        // decrementing rest_time.
        if (this.autoRefreshTimeDisposable!=null){
            autoRefreshTimeDisposable.dispose();
        }
        // Ticks come once per second on a new thread, after a 1 s delay, and are moved to the
        // main thread, where the remaining time is decremented and the header text is set.
        // Errors are swallowed, so a failure stops the ticks silently.
        this.autoRefreshTimeDisposable = Observable.interval(1, 1, TimeUnit.SECONDS, Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    // rest_time is counted in seconds and stops decreasing at zero.
                    if(mThemeGoodsBean!=null && mThemeGoodsBean.rest_time > 0){
                        mThemeGoodsBean.rest_time--;
                    }
                })
                .subscribe(aLong -> countDownDaojishi(), throwable -> { });
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops ticks from reaching the header after the activity is gone.
        if (autoRefreshTimeDisposable != null) {
            autoRefreshTimeDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread on each tick. Exceptions are caught here, so one failing tick does
     * not end the subscription.
     */
    private void countDownDaojishi() {
        try {
            if (!isStartHuiChangDaojishi) return;
            if (mThemeGoodsBean==null) return;
            // Clamps a negative rest_time to zero, so the header shows 0 days and 00, 00, 00
            // rather than negative parts.
            if(mThemeGoodsBean.rest_time <= 0 ) mThemeGoodsBean.rest_time = 0L;
            String time[]=formatLongToTimeStr(mThemeGoodsBean.rest_time);
            headerViewHolder.tvday.setText(new StringBuilder().append("距结束还有").append(""+time[0] + "天"));
            headerViewHolder.tvhour.setText(time[1]);
            headerViewHolder.tvmuni.setText(time[2]);
            headerViewHolder.tvsecond.setText(time[3]);
            // The time row stays hidden until the first tick with loaded data reaches this line.
            headerViewHolder.lltime.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }
    /**
     * Splits a second count into days, hours, minutes and seconds, carrying over only when a unit
     * is full. For example, 90061 gives minute 1501 and second 1, then hour 25 and minute 1, then
     * day 1 and hour 1, returning {"1", "01", "01", "01"}. The count is narrowed to int first.
     */
    private String[] formatLongToTimeStr(Long l) {
        String[] time = new String[4];
        int day = 0;
        int hour = 0;
        int minute = 0;
        int second = 0;
        second = l.intValue();
        if (second >= 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        if (hour >= 24) {
            day = hour / 24;
            hour = hour % 24;
        }
        time[0] = String.valueOf(day);
        time[1] = format(hour);
        time[2] = format(minute);
        time[3] = format(second);
        return time;
    }

    //把日时分秒转成两位
    private String format(int x) {
        // Pads to two digits: 0 gives "00", 7 gives "07" and 12 stays "12". Values of 100 or more
        // keep all their digits.
        String s = "00";
        if (x == 0) {
            return s;
        }
        if (x < 10) {
            s = "0" + String.valueOf(x);
        } else {
            s = String.valueOf(x);
        }
        return s;
    }
}
