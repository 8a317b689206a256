/*
 * Shows a product detail screen as one RecyclerView whose three inflated headers hold, in order,
 * the product summary with shop info, an expandable web description, and the label for a paged
 * recommendation list below them. initView has a fixed order: the headers are inflated before
 * initData adds them to the adapter and reads the product from the intent, and only then does
 * loadData start the network requests. Each request callback fills its own part of the headers
 * through a setter. The shared state those setters read and refresh is mGoodsData, mId, goodsId
 * and goodsType. A scroll listener sums the scroll offset to switch the title bar, select section
 * tabs and show the scroll-to-top button. A Handler loop cycles recent-purchase toasts until
 * destroy_2 clears all callbacks.
 */
package com.star.thanos.ui.activity.goods;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.WebChromeClient;
import com.qmuiteam.qmui.span.QMUIAlignMiddleImageSpan;
import com.star.thanos.R;
import com.star.thanos.dao.CollectDao;
import com.star.thanos.data.bean.BuyMessageBean;
import com.star.thanos.data.bean.BuyMessageGroup;
import com.star.thanos.data.bean.PostEvent;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.data.bean.PubGoodsGroup;
import com.star.thanos.data.bean.ShortUrlBean;
import com.star.thanos.data.bean.TaoShopBean;
import com.star.thanos.data.bean.UserToken;
import com.star.thanos.interfaces.CommonCallBack;
import com.star.thanos.interfaces.ThreeDetailTitleListerner;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.ui.activity.me.CollectionActivity;
import com.star.thanos.ui.activity.member.MemberUpgradeActivity;
import com.star.thanos.ui.adapter.LoveAdapter;
import com.star.thanos.ui.adapter.RecommonAdapter;
import com.star.thanos.ui.widget.TitleMovementMethod;
import com.star.thanos.ui.widget.recylerview.DetailDecoration;
import com.star.thanos.ui.widget.view.BannerVideoView;
import com.star.thanos.ui.widget.view.CouponView;
import com.star.thanos.ui.widget.view.CustomRecyclerView;
import com.star.thanos.ui.widget.view.DetailTitleView;
import com.star.thanos.utils.AnalyticsUtils;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.ArithUtils;
import com.star.thanos.utils.ClipboardUtils;
import com.star.thanos.utils.GoToPurchaseUtils;
import com.star.thanos.utils.GoodsUtils;
import com.star.thanos.utils.ImageLoadUtils;
import com.star.thanos.utils.JumpUtils;
import com.star.thanos.utils.LottieUtils;
import com.star.thanos.utils.MoneyUtil;
import com.star.thanos.utils.StringAppendUitls;
import com.star.thanos.utils.ZeroUtil;
import com.star.thanos.utils.tao.ShopUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsDetailActivity extends BaseActivity {
    @BindView(R.id.iv_detail_scrolltop)
    ImageView ivDetailScrolltop;
    @BindView(R.id.rv_your_lover)
    CustomRecyclerView rvYourLover;

    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.titleView)
    DetailTitleView titleView;

    @BindView(R.id.rl_detail_top_left)
    ImageView rlDetailTopLeft;
    @BindView(R.id.rl_detail_top_right)
    ImageView rlDetailTopRight;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.ll_goods_to_collect)
    LinearLayout llGoodsToCollect;
    @BindView(R.id.ll_goods_to_buy)
    LinearLayout llGoodsToBuy;
    @BindView(R.id.ll_goods_to_share)
    LinearLayout llGoodsToShare;
    @BindView(R.id.ll_to_buy)
    LinearLayout llToBuy;
    /**
     * Carries the share hint text that initTip shows only while the tip counter allows it.
     */
    @BindView(R.id.tv_share_zuan)
    TextView tvShareZuan;
    @BindView(R.id.tv_goods_buy_zuan)
    TextView tvGoodsBuyZuan;
    @BindView(R.id.ll_toast)
    LinearLayout llToast;
    @BindView(R.id.iv_detail_buy_head)
    ImageView ivDetailBuyHead;
    @BindView(R.id.tv_detail_buy_content)
    TextView tvDetailBuyContent;
    @BindView(R.id.ll_detail_top_wenzi)
    LinearLayout llDetailTopWenzi;
    @BindView(R.id.rl_goods_top_left)
    ImageView rlGoodsTopLeft;
    @BindView(R.id.rl_goods_top_right)
    ImageView rlGoodsTopRight;
    @BindView(R.id.ll_to_share)
    LinearLayout llToShare;
    /**
     * Receives the commission alone, while tvGoodsBuyZuan receives commission plus coupon (see
     * initYongJing).
     */
    @BindView(R.id.tv_goods_share_zuan)
    TextView tvGoodsShareZuan;
    @BindView(R.id.ll_to_share_des)
    TextView llToShareDes;
    @BindView(R.id.ll_to_buy_des)
    TextView llToBuyDes;
    @BindView(R.id.ll_detail_tip_quan)
    LinearLayout llDetailTipQuan;

    /**
     * Created by initHeader. Later code dereferences these holders without null checks, so
     * initHeader must run before initData.
     */
    private HeaderViewHolder headerViewHolder;
    private HeaderViewWebHolder headerViewWebHolder;
    private HeaderViewRecommendHolder headerViewRecommendHolder;
    /**
     * Slide-in and slide-out animations for the purchase toast. Both are loaded in initData and
     * reused by every run of task.
     */
    Animation mShwoAction, mHideAction;
    LoveAdapter mLoveAdapter;
    /**
     * Bounce animator for the coupon tip. initTip creates it only when the tip is shown, so it can
     * stay null; destroy_2 checks for that.
     */
    ObjectAnimator animator1;
    private boolean isCanClick = true;
    /**
     * Set by destroy_2 so its teardown runs only once.
     */
    private boolean isDestroyed = false;
    /**
     * True while the web description container is expanded. initGoodsWebview sets it and the web
     * header's onClick clears it.
     */
    private boolean isExpShowDetail = false;
    private boolean isFirstResume = true;
    private boolean isScroll = false;
    private boolean isScrollPauseVideo = false;
    /**
     * Product id used for the detail request and the similar-goods request. An empty value makes
     * loadData stop after a toast.
     */
    private String mId;
    /**
     * Id used for the shop lookup, the buy records and the collect calls. It is filled from
     * goods.goodsId, while mId is filled from goods.id.
     */
    private String goodsId;
    private ImmersionBar mImmersionBar;
    /**
     * Created with the activity on the main thread. It runs the toast loop, and destroy_2 clears
     * it completely.
     */
    private Handler handler = new Handler();
    /**
     * Running sum of vertical scroll deltas in pixels, which gives the distance scrolled from the
     * top. It is never reset, and every section threshold and tab jump is measured against it.
     */
    float DetailLocationY = 0;
    /**
     * shopType as text. Only "1" or "0" enables the shop request, the shop section and loading
     * more recommendations.
     */
    private String goodsType;
    private PubGoodsBean mGoodsData;
    /**
     * Recommendation page last asked for. It is incremented before a load-more, decremented again
     * if that fails, and overwritten with the server's current_page on success.
     */
    private int mCrrentPage = 1;
    private ShortUrlBean mUrlBean = null;
    private List<PubGoodsBean> yourLoveList;
    GoToPurchaseUtils mGoToPurchaseUtils;
    ShopUtils mBrandUtils;
    /**
     * Copy of the buy records, read by task at orderPosition.
     */
    List<BuyMessageBean> mOrderMessageBeanList;
    /**
     * Index of the next buy record to show. setBuyMessageData does not reset it, so each record is
     * shown once per screen.
     */
    int orderPosition = 0;
    private TitleMovementMethod titleMovementMethod;
    long startLook = 0;
    /**
     * Stored only when setShopData gets a shop with evaluations for goodsType 1 or 0. The shop and
     * shop-coupon clicks do nothing while it is null.
     */
    private TaoShopBean mSellerBean;
    private String mYuJIZuan;
    /**
     * Self-rescheduling toast runnable. It is built at the end of initData and first posted by
     * setBuyMessageData.
     */
    private Runnable task = null;
    private GridLayoutManager gridLayoutManager = null;
    /**
     * Set once the WebView has been configured and given its URL. Later expansions then reload
     * instead of configuring again.
     */
    private boolean isLoaded = false;
    /**
     * Last progress reported by the WebView, from 0 to 100. It decides whether a re-expansion
     * reloads the page.
     */
    private int loadProgress = 0;
    /**
     * Collects the main picture when the product comes with the intent.
     */
    private List<String> bannerImgs = new ArrayList<>();
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail_v3;
    }

    /**
     * The order matters: the holders must exist before initData uses them, and initData must read
     * the intent before loadData checks mId and mGoodsData.
     */
    @Override
    protected void initView() {
        initTopTitle();
        initHeader();
        initData();
        loadData();
        AnalyticsUtils.visitGoodsDetailPage(this);
    }

    /**
     * Builds the list and its headers and listeners, then reads the product from the intent. With
     * a serialized bean the ids come from it and the summary is filled at once. Otherwise only the
     * ids and the type are known until the detail response arrives.
     */
    private void initData() {
        if (bannerImgs == null) {
            bannerImgs = new ArrayList<>();
        }
        if (yourLoveList == null) {
            yourLoveList = new ArrayList<>();
        }

        mLoveAdapter = new LoveAdapter(mContext, R.layout.rv_item_you_love, yourLoveList);
        rvYourLover.addItemDecoration(new DetailDecoration(SizeUtils.dp2px(10)));
        // Two columns, but every position spans both, so recommendations appear one per row.
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 2;
            }
        });
        // Opening another product from this list starts a new detail screen for the tapped item.
        mLoveAdapter.setOnItemClickListener((adapter, view, position) -> {
            JumpUtils.goGoodsDetail(mLoveAdapter.getItem(position));
            AnalyticsUtils.clickToGoodsDetailPage(this, "GoodsDetailLove");
        });
        // Load-more callback of the list. More pages are fetched only for goodsType 1 or 0 and
        // only once a product is known.
        rvYourLover.setAdapter(mLoveAdapter, gridLayoutManager, () -> {
            if ((TextUtils.equals(goodsType, "1") || TextUtils.equals(goodsType, "0")) && mGoodsData != null) {
                requestRecommendGoods(true);
            }
        });
        // Header order is summary, web description, recommend label. The scroll thresholds below
        // add header heights in this same order.
        mLoveAdapter.addHeaderView(headerViewHolder.itemView);
        mLoveAdapter.addHeaderView(headerViewWebHolder.itemView);
        mLoveAdapter.addHeaderView(headerViewRecommendHolder.itemView);
        startLook = System.currentTimeMillis() / 1000;
        mShwoAction = AnimationUtils.loadAnimation(this, R.anim.enter_top);
        mHideAction = AnimationUtils.loadAnimation(this, R.anim.out_bottom);
        // Pads the compact title bar by the status bar height so its content sits below the status
        // bar.
        ManualSetBarHeight(llDetailTopWenzi);
        initTip();
        // Coupon tap on the custom view runs the same login and authorization gates as the bottom
        // buy button. It stops at the first gate that fails.
        headerViewHolder.couponview.setCouponListener(new CouponView.OnCouonBuyListener() {
            @Override
            public void ToBuy() {
                if (!AppApplication.getApplication().getAppDataManager().checkWithLogin())
                    return;
                if (!AppApplication.getApplication().getAppDataManager().checkTaoAuthention(true)) {
                    return;
                }
                if (mGoodsData != null) {
                    GoToPurchaseUtils utils = new GoToPurchaseUtils(GoodsDetailActivity.this);
                    utils.GoToBuyGoods(mGoodsData);
                }
            }
        });
        // A PubGoodsBean under goods_to_detail takes precedence. Without one, three string extras
        // supply the ids and the type, and the summary stays empty until requestGoodsDetail
        // answers.
        mGoodsData = (PubGoodsBean) getIntent().getSerializableExtra("goods_to_detail");
        if (mGoodsData == null) {
            mId = getIntent().getStringExtra("goodsdetailId");
            goodsId = getIntent().getStringExtra("goodsdetail");
            goodsType = getIntent().getStringExtra("key_type");
        } else {
            this.mId = String.valueOf(mGoodsData.id);
            goodsId = mGoodsData.goodsId;
            goodsType = String.valueOf(mGoodsData.shopType);
            setGoodsView(mGoodsData);
        }
        llDetailTopWenzi.setVisibility(View.GONE);
        rvYourLover.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Worked example at density 3: i200 is 600 px and i50 is 150 px. After 400 px of
                // scrolling the compact bar is shown (400 ≥ 150) but the scroll-to-top button
                // stays hidden (400 < 600).
                DetailLocationY = DetailLocationY + dy;
                int i200 = SizeUtils.dp2px(200);
                if (DetailLocationY >= i200) {
                    showViews();
                } else {
                    hideViews();
                }

                int i50 = SizeUtils.dp2px(50);
                if (DetailLocationY >= i50) {
                    llDetailTopWenzi.setVisibility(View.VISIBLE);
                    topLayout.setVisibility(View.GONE);
                    // The compact bar needs dark status bar text. The setting is applied again on
                    // every scroll event past the threshold.
                    mImmersionBar.statusBarDarkFont(true, 0.2f).init();

                    // The description section starts at the summary header height minus the 50 dp
                    // bar and another 30 dp. For example, a 1800 px header at density 3 gives 1800
                    // − 150 − 90 = 1560. The recommendation threshold adds the web header height
                    // and llYouLove's top inside its header.
                    int selletTL = headerViewHolder.llDetailTop.getMeasuredHeight() - i50 - SizeUtils.dp2px(30);
                    int recommonTL = selletTL + headerViewWebHolder.llDetailWeb.getMeasuredHeight() + headerViewRecommendHolder.llYouLove.getTop();
                    // Checked from the deepest section upward, so the first threshold reached
                    // picks the tab.
                    if (DetailLocationY >= recommonTL) {
                        titleView.SelectTitle("商品详情页推荐");
                    } else if (DetailLocationY >= selletTL) {
                        titleView.SelectTitle("商品详情页详情");
                    } else {
                        titleView.SelectTitle("商品详情页商品");
                    }

                } else {
                    // Back above 50 dp the large top bar returns with light status bar text.
                    llDetailTopWenzi.setVisibility(View.GONE);
                    topLayout.setVisibility(View.VISIBLE);
                    mImmersionBar.statusBarDarkFont(false, 0.2f).init();
                }

            }
        });
        // Tab taps scroll the list to the matching section, using the same thresholds as the
        // scroll listener.
        titleView.setOnDetailTitleListerner(new ThreeDetailTitleListerner() {
            @Override
            public void SelectGoodsView() {
                if (rvYourLover != null) {
                    rvYourLover.smoothScrollToPosition(0);
                }
            }

            // Scrolls by the gap between the description threshold and the current offset, so it
            // moves up or down as needed. For example, a threshold of 1560 with DetailLocationY
            // 400 scrolls down 1160 px. The BigDecimal conversion to int drops any fraction.
            @Override
            public void SelectDetailView() {
                int i50 = SizeUtils.dp2px(50);
                int selletTL = headerViewHolder.llDetailTop.getMeasuredHeight() - i50 - SizeUtils.dp2px(30);
                double selletHeight = Double.parseDouble(String.valueOf(selletTL));
                double detailY = ArithUtils.subtract(selletHeight, new BigDecimal(String.valueOf(DetailLocationY)).doubleValue());
                rvYourLover.smoothScrollBy(0, new BigDecimal(String.valueOf(detailY)).intValue());
            }

            // The target is the description threshold plus the web header height. Unlike the
            // scroll listener, it does not add llYouLove's top.
            @Override
            public void SelectRecommonView() {
                int i50 = SizeUtils.dp2px(50);
                int selletTL = headerViewHolder.llDetailTop.getMeasuredHeight() - i50 - SizeUtils.dp2px(30);
                int webtL = selletTL + headerViewWebHolder.llDetailWeb.getMeasuredHeight();
                double webSelletHeight = Double.parseDouble(String.valueOf(webtL));
                double recommonY = ArithUtils.subtract(webSelletHeight, new BigDecimal(String.valueOf(DetailLocationY)).doubleValue());
                rvYourLover.smoothScrollBy(0, new BigDecimal(String.valueOf(recommonY)).intValue());
            }
        });
        // Each run reschedules itself 5 s ahead, shows the next record, and hides the toast 2.5 s
        // later. The loop ends when the hide animation finishes after the last record, or when the
        // activity is finishing or destroyed.
        task = new Runnable() {
            @Override
            public void run() {
                if (handler == null || isFinishing() || isDestroyed() || llToast == null) {
                    return;
                }
                // Rescheduled before anything is shown, so records advance every 5 s. The removal
                // in onAnimationEnd is what stops the loop.
                handler.postDelayed(this, 5000);
                // Once every record has been shown, the toast keeps repeating the last text and
                // avatar until the loop is removed.
                if (orderPosition < mOrderMessageBeanList.size()) {
                    if (!TextUtils.isEmpty(mOrderMessageBeanList.get(orderPosition).pic)) {
                        ImageLoadUtils.loadCircleAvatarImage(AppApplication.getApplication(), mOrderMessageBeanList.get(orderPosition).pic, ivDetailBuyHead);
                    }
                    tvDetailBuyContent.setText("" + mOrderMessageBeanList.get(orderPosition).title);
                    orderPosition = orderPosition + 1;
                }

                llToast.startAnimation(mShwoAction);
                llToast.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (llToast != null) {
                            llToast.startAnimation(mHideAction);
                            // Set again on every run; it replaces the previous listener on the
                            // shared hide animation.
                            mHideAction.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    llToast.setVisibility(View.GONE);
                                    // Example with 3 records: the runs at 0, 5 and 10 s show
                                    // indices 0, 1 and 2. After the third hide ends, orderPosition
                                    // is 3, so the run queued for 15 s is removed.
                                    if (orderPosition >= mOrderMessageBeanList.size()) {
                                        if (handler != null && task != null) {
                                            handler.removeCallbacks(task);
                                        }
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                        }
                    }
                }, 2500);
            }
        };
    }


    /**
     * Starts in the expanded state: large top bar visible, compact bar hidden, light status bar
     * text.
     */
    private void initTopTitle() {
        llDetailTopWenzi.setVisibility(View.GONE);
        topLayout.setVisibility(View.VISIBLE);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(false).init();
    }

    /**
     * When the intent carried the product, the summary is filled at once and the main picture
     * becomes the banner background while the full gallery loads. setGoodsDetailData closes the
     * screen if that product has no goodsId.
     */
    private void loadData() {
        if (mGoodsData != null) {
            setGoodsDetailData(mGoodsData);
            if (mGoodsData != null && !TextUtils.isEmpty(mGoodsData.mainPic)) {
                if (!TextUtils.isEmpty(mGoodsData.mainPic)) {
                    bannerImgs.add(mGoodsData.mainPic);
                }
                if (headerViewHolder.bannerVideo != null) {
                    headerViewHolder.bannerVideo.initBannerBg(mGoodsData.mainPic);
                }
            }
        }
        // A missing id ends here with a toast and no requests; the screen stays open.
        if (TextUtils.isEmpty(mId)) {
            AppToastUtils.showShort("商品信息有误");
        } else {
            requestGoodsDetail();
            getOtherGoodsData();
        }
    }

    /**
     * On success the server copy replaces mGoodsData and the summary is rebuilt, then the gallery
     * is loaded. A null result, or one without goodsId, closes the screen through
     * setGoodsDetailData.
     */
    private void requestGoodsDetail() {
        ApiManager.getInstance()
                .requestGoodsDetail(mId, new SimpleCallBack<PubGoodsBean>() {
                    @Override
                    public void onSuccess(PubGoodsBean goodsDetail) {
                        setGoodsDetailData(goodsDetail);
                        if (goodsDetail != null && goodsDetail.imgs != null) {
                            setGoodsGalleryData(goodsDetail.imgs);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        AppToastUtils.showShort(e.getMessage());
                    }
                });
    }

    /**
     * Each request below needs mGoodsData, which at this point is set only from the intent unless
     * the detail response has already arrived. The shop request is further limited to goodsType 1
     * or 0.
     */
    private void getOtherGoodsData() {
        if (TextUtils.equals(goodsType, "1") || TextUtils.equals(goodsType, "0")) {
            if (mGoodsData != null) {
                requestGoodsShopInfoUrl();
            }
        }
        if (mGoodsData != null) {
            requestGoodsBuyRecord();
        }
        if (mGoodsData != null) {
            requestSimilarsGoods();
        }
        if (mGoodsData != null) {
            requestRecommendGoods(false);
        }
    }

    /**
     * A failure is only logged, so the toast loop never starts.
     */
    private void requestGoodsBuyRecord() {
        ApiManager.getInstance().requestGoodsBuyRecord(goodsId, new SimpleCallBack<BuyMessageGroup>() {
            @Override
            public void onError(ApiException e) {
                LogUtils.d("requestGoodsBuyRecord error:" + e.getMessage());
            }

            @Override
            public void onSuccess(BuyMessageGroup t) {
                if (t != null) {
                    if (t.data != null && t.data != null) {
                        setBuyMessageData(t.data);
                    }
                }
            }
        });
    }

    /**
     * The shop helper delivers an untyped object that is cast to TaoShopBean. A null shop leaves
     * the banner and the shop block untouched.
     */
    private void requestGoodsShopInfoUrl() {
        new ShopUtils(this).requestShopByGoodsId(goodsId, new CommonCallBack() {
            @Override
            public void OperSuccess(Object object) {
                TaoShopBean shop = (TaoShopBean) object;
                if (shop != null) {
                    setShopData(shop);
                }
            }

            @Override
            public void OperFailed(String error) {
                LogUtils.d("requestGoodsShopInfoUrl error:" + error);
            }
        });
    }

    /**
     * Keyed by mId. The result fills the horizontal strip in the summary header; a failure is only
     * logged.
     */
    private void requestSimilarsGoods() {
        ApiManager.getInstance()
                .requestSimilarsGoods(mId, new SimpleCallBack<PubGoodsGroup>() {
                    @Override
                    public void onSuccess(PubGoodsGroup goods) {
                        if (goods != null && goods.data != null) {
                            setTuiJianData(goods.data);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.d("requestSimilarsGoods error:" + e.getMessage());
                    }
                });
    }

    /**
     * false restarts at page 1 and reopens load-more. true asks for the next page and steps back
     * if it fails, so a retry asks for the same page. For example, on page 2 a failed load-more
     * goes to 3 and back to 2.
     */
    private void requestRecommendGoods(boolean isLoadMore) {
        if (!isLoadMore) {
            mCrrentPage = 1;
            rvYourLover.setOpenLoadMore(true);
        } else {
            mCrrentPage++;
        }
        ApiManager.getInstance()
                .requestRecommendGoods(mCrrentPage, new SimpleCallBack<PubGoodsGroup>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.d("requestRecommendGoods error:" + e.getMessage());
                        if (isLoadMore) {
                            mCrrentPage--;
                            mLoveAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onSuccess(PubGoodsGroup t) {
                        // Both setters overwrite mCrrentPage with the server's current_page.
                        if (!isLoadMore) {
                            setYourLoveData(t.data, t.current_page);
                        } else {
                            setMoreYourLoveData(t.data, t.current_page);
                        }

                        if (t.hasMore()) {
                            rvYourLover.setOpenLoadMore(true);
                        } else {
                            // The end state's callback in loadEnd reloads from page 1.
                            loadEnd("没有更多", -1);
                            rvYourLover.setOpenLoadMore(false);
                        }

                    }
                });
    }

    /**
     * Accepts only a product with a goodsId; anything else shows a toast and finishes the
     * activity. An accepted product becomes mGoodsData, goodsType is derived again from shopType,
     * and the summary and upgrade views are rebuilt.
     */
    public void setGoodsDetailData(PubGoodsBean goods) {
        if (goods == null || TextUtils.isEmpty(goods.goodsId)) {
            LogUtils.d("---商品详情为空");
            AppToastUtils.showShort("商品过期了");
            ActivityUtils.finishActivity(GoodsDetailActivity.this);
            return;
        } else {
            mGoodsData = goods;
            goodsType = String.valueOf(mGoodsData.shopType);
            setGoodsView(goods);
            initUpgrade();
        }
    }

    public void setShortUrl(ShortUrlBean url) {
        mUrlBean = url;
    }

    /**
     * A new horizontal layout manager and adapter are created on every call. Null or empty data
     * hides both the label and the strip.
     */
    public void setTuiJianData(List<PubGoodsBean> datas) {
        if (datas != null && datas.size() > 0) {
            headerViewHolder.llTuijian.setVisibility(View.VISIBLE);
            headerViewHolder.rvGoodesdetailRecommend.setVisibility(View.VISIBLE);
            LinearLayoutManager ms = new LinearLayoutManager(mContext);
            ms.setOrientation(RecyclerView.HORIZONTAL);
            headerViewHolder.rvGoodesdetailRecommend.setLayoutManager(ms);
            RecommonAdapter adapter = new RecommonAdapter(mContext, R.layout.rv_item_recommon, datas);
            headerViewHolder.rvGoodesdetailRecommend.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                JumpUtils.goGoodsDetail(adapter.getItem(position));
                AnalyticsUtils.clickToGoodsDetailPage(this, "GoodsDetailRecomment");
            });
        } else {
            headerViewHolder.llTuijian.setVisibility(View.GONE);
            headerViewHolder.rvGoodesdetailRecommend.setVisibility(View.GONE);
        }
    }


    /**
     * A fresh page replaces the adapter data. Null or empty data hides the recommend label and
     * keeps rvYourLover visible for its headers.
     */
    public void setYourLoveData(List<PubGoodsBean> data, int current_page) {

        if (data == null || data.size() <= 0) {
            headerViewRecommendHolder.llYouLove.setVisibility(View.GONE);
            rvYourLover.setVisibility(View.VISIBLE);
            return;
        }
        // The title view learns that a recommend section exists only when a non-empty first page
        // arrives.
        if (rvYourLover != null) {
            headerViewRecommendHolder.llYouLove.setVisibility(View.VISIBLE);
            rvYourLover.setVisibility(View.VISIBLE);
            titleView.isHaveYourLoveHead(true);
            rvYourLover.setNewData(data);
        }
        mCrrentPage = current_page;
    }

    /**
     * Appends a page to the list. mCrrentPage is updated even when the list is null.
     */
    public void setMoreYourLoveData(List<PubGoodsBean> data, int current_page) {
        if (rvYourLover != null)
            rvYourLover.loadMoreData(data);
        mCrrentPage = current_page;
    }

    /**
     * The list shows its end state for the given code, and its callback starts over from page 1.
     */
    public void loadEnd(String error, int code) {
        rvYourLover.loadEnd(code, endCode -> requestRecommendGoods(false));
    }

    /**
     * An empty gallery is ignored, so the banner keeps the main-picture background. Otherwise the
     * list is stored on mGoodsData and handed to the banner together with the current destroyed
     * state.
     */
    public void setGoodsGalleryData(List<String> detailGallery) {
        if (detailGallery == null || detailGallery.isEmpty()) {
            return;
        }
        if (mGoodsData != null) {
            mGoodsData.imgs = detailGallery;
        }
        if (headerViewHolder.bannerVideo != null) {
            headerViewHolder.bannerVideo.initBannerData(detailGallery, isDestroyed(), mGoodsData);
        }
    }

    /**
     * The banner is set first: a shop with a video URL switches it to video, and anything else
     * sets it to no video. For goodsType other than 1 or 0 the shop and comment blocks are hidden.
     * Otherwise a shop without evaluations returns early, leaving mSellerBean unset.
     */
    public void setShopData(TaoShopBean shopBean) {
        if (headerViewHolder.bannerVideo != null) {
            if (shopBean != null && shopBean.videoDetail != null && !TextUtils.isEmpty(shopBean.videoDetail.getUrl())) {
                LogUtils.d("---视频播放" + shopBean.videoDetail.getUrl());
                headerViewHolder.bannerVideo.setVideoData(true, shopBean.videoDetail.getUrl());
            } else {
                headerViewHolder.bannerVideo.setVideoData(false, null);
            }
        }

        if (!TextUtils.equals(goodsType, "1") && !TextUtils.equals(goodsType, "0")) {
            headerViewHolder.llShopLayout.setVisibility(View.GONE);
            headerViewHolder.layoutComment.setVisibility(View.GONE);
        } else {
            if (shopBean == null || shopBean.evaluates == null || shopBean.evaluates.size() == 0) return;
            mSellerBean = shopBean;
            if (TextUtils.isEmpty(mSellerBean.shopName)) {
                headerViewHolder.llShopLayout.setVisibility(View.GONE);
            } else {
                // The underline flag replaces the paint's other flags here, unlike the
                // strike-through in setGoodsView, which keeps them.
                headerViewHolder.tvShopLook.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                headerViewHolder.tvShopLook.setText("进店逛逛");
                headerViewHolder.llShopLayout.setVisibility(View.VISIBLE);
                headerViewHolder.tvDetailShopName.setText("" + mSellerBean.shopName);
                // shopType "C" selects one shop badge and every other value selects the second.
                if (TextUtils.equals(mSellerBean.shopType, "C")) {
                    headerViewHolder.ivShopPic.setImageResource(R.mipmap.details_icon_shop_tb);
                } else {
                    headerViewHolder.ivShopPic.setImageResource(R.mipmap.details_icon_shop_tm);
                }
                String shopIcon = mSellerBean.shopIcon;
                if (!TextUtils.isEmpty(shopIcon)) {
                    ImageLoadUtils.loadImage(AppApplication.getApplication(), shopIcon, headerViewHolder.ivGoodsShop);
                }
                if (mSellerBean.evaluates == null || mSellerBean.evaluates.size() == 0) {
                    return;
                }
                // Only the first three evaluations are used, in the description, service and
                // logistics rows. Extra entries are ignored, and with fewer than three the
                // remaining rows keep whatever they held.
                for (int i = 0; i < mSellerBean.evaluates.size(); i++) {
                    if (i == 0) {
                        headerViewHolder.tvShopDesc.setText(mSellerBean.evaluates.get(0).title + mSellerBean.evaluates.get(0).score);
                        headerViewHolder.tvShopDesc.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(GoodsUtils.getShopIcon(mSellerBean.evaluates.get(0).levelText)), null);
                    }
                    if (i == 1) {
                        headerViewHolder.tvShopService.setText(mSellerBean.evaluates.get(1).title + mSellerBean.evaluates.get(1).score);
                        headerViewHolder.tvShopService.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(GoodsUtils.getShopIcon(mSellerBean.evaluates.get(1).levelText)), null);
                    }
                    if (i == 2) {
                        headerViewHolder.tvShopLogistics.setText(mSellerBean.evaluates.get(2).title + mSellerBean.evaluates.get(2).score);
                        headerViewHolder.tvShopLogistics.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(GoodsUtils.getShopIcon(mSellerBean.evaluates.get(2).levelText)), null);
                    }
                }
            }

            if (shopBean == null || shopBean.rate == null || shopBean.rate.rateList == null || shopBean.rate.rateList.size() <= 0) {
                headerViewHolder.layoutComment.setVisibility(View.GONE);
            } else {
                headerViewHolder.layoutComment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies the records and posts task at once; null or empty input never starts the loop.
     * orderPosition is not reset here.
     */
    public void setBuyMessageData(List<BuyMessageBean> messageBeans) {
        if (messageBeans == null || messageBeans.isEmpty() || messageBeans.size() <= 0) {
            return;
        }
        mOrderMessageBeanList = new ArrayList<>();
        mOrderMessageBeanList.addAll(messageBeans);
        if (handler != null) {
            handler.post(task);
        }
    }


    /**
     * 加载商品详情网页
     */
    private void initWebview(PubGoodsBean pubGoodsBean) {
        // Without an html URL nothing happens, and no analytics event is logged either.
        if (headerViewWebHolder.llContainer == null || headerViewWebHolder.webView == null || TextUtils.isEmpty(pubGoodsBean.html)) {
            return;
        }
        // The first expansion configures and loads the page. Later expansions reload only if the
        // earlier load had reported 50 % or less: progress 40 reloads, progress 80 keeps the page.
        if (!isLoaded) {
            loadProgress = 0;
            WebSettings settings = headerViewWebHolder.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            settings.setAllowFileAccess(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setDefaultTextEncodingName("utf-8");
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            headerViewWebHolder.webView.loadUrl(pubGoodsBean.html);
            // Every navigation is loaded inside this WebView, and returning true stops the default
            // handling.
            headerViewWebHolder.webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            // This client only records progress, for the reload decision above.
            headerViewWebHolder.webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    loadProgress = newProgress;
                    super.onProgressChanged(view, newProgress);
                }
            });
            isLoaded = true;
        } else {
            // 上次加载未过半时重新加载
            if (loadProgress <= 50) {
                headerViewWebHolder.webView.reload();
            }
        }
        // Logged on every expansion that has an html URL.
        AnalyticsUtils.viewGoodsDetailInfo(this);
    }

    /**
     * Fills the summary header from goods. It runs from initData when the intent carries the
     * product and again for each detail response, so every call overwrites the texts.
     */
    private void setGoodsView(PubGoodsBean goods) {
        if (!TextUtils.isEmpty(goods.goodsId)) {
            initCollect(goods.goodsId);
        }
        int redImgX = SizeUtils.dp2px(16);
        // The six characters "[icon]" are covered by an image span for indices 0–6, which draws
        // the shop-type icon at 16 dp square in their place.
        String startStr = "[icon]" + goods.title;
        SpannableString sStr = new SpannableString(startStr);
        Drawable drawable = mContext.getResources().getDrawable(GoodsUtils.getIconForGoodsType(goods.shopType));
        if (drawable != null) {
            drawable.setBounds(0, 0, redImgX, redImgX);
        }
        sStr.setSpan(new QMUIAlignMiddleImageSpan(drawable, -100, 2f), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        headerViewHolder.tvDetailTitle.setText(sStr);
        titleMovementMethod = new TitleMovementMethod();
        headerViewHolder.tvDetailTitle.setMovementMethod(titleMovementMethod);
        // A long press copies the plain title, without the icon, and saves it under
        // last_share_content. Returning false leaves the long press unconsumed.
        headerViewHolder.tvDetailTitle.setOnLongClickListener(v -> {
            ClipboardUtils.copyText(goods.title);
            SPUtils.getInstance().put("last_share_content", goods.title);
            AppToastUtils.showShort("复制成功");
            return false;
        });
        headerViewHolder.tvGoodsSalesNum.setText(StringAppendUitls.GetGoodsSalesString
                (String.valueOf(goods.monthSales)));
        initYongJing(goods);
        // The text is ￥, then the price, a space and a two-character suffix. For actualPrice 19.9
        // it is 8 characters long, so the spans cover 0–1, 1–6 (price plus space) and 6–8. An
        // empty price shows 0.
        String moneyStr = "￥" + (TextUtils.isEmpty(goods.actualPrice) ? "0" : goods.actualPrice) + " 券后";
        TextAppearanceSpan moneyS = new TextAppearanceSpan(mContext, R.style.goods_detail_new_price_s);
        TextAppearanceSpan moneyM = new TextAppearanceSpan(mContext, R.style.goods_detail_new_price_m);
        TextAppearanceSpan moneyL = new TextAppearanceSpan(mContext, R.style.goods_detail_new_price_l);
        SpannableString spannableString = new SpannableString(moneyStr);
        // “￥”
        spannableString.setSpan(moneyS, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 价格
        spannableString.setSpan(moneyM, 1, spannableString.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // “券后”
        spannableString.setSpan(moneyL, spannableString.length() - 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        headerViewHolder.tvGoodsNewPrice.setText(spannableString, TextView.BufferType.SPANNABLE);
        // couponPrice with trailing zeros removed. When empty or zero, the struck-through original
        // price becomes INVISIBLE, so it keeps its space in the layout.
        String coupon = ZeroUtil.subZeroAndDot("" + goods.couponPrice);
        headerViewHolder.couponview.setCouponData(coupon, goods);
        if (TextUtils.isEmpty(coupon) || TextUtils.equals(coupon, "0.0") || TextUtils.equals(coupon, "0")) {
            headerViewHolder.tvGoodsPrice.setVisibility(View.INVISIBLE);
        } else {
            headerViewHolder.tvGoodsPrice.setText("￥" + ZeroUtil.subZeroAndDot(goods.originalPrice));
            // The strike-through flag is added to the existing paint flags instead of replacing
            // them.
            headerViewHolder.tvGoodsPrice.getPaint().setFlags(headerViewHolder.tvGoodsPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            headerViewHolder.tvGoodsPrice.setVisibility(View.VISIBLE);
        }
        // The promotion block appears only when desc is non-empty. Its first line shows dtitle
        // after a three-character label.
        if (TextUtils.isEmpty(goods.desc)) {
            headerViewHolder.llGaoyongTui.setVisibility(View.GONE);
        } else {
            headerViewHolder.llGaoyongTui.setVisibility(View.VISIBLE);
            String dianName = goods.dtitle;
            SpannableString startSpan = new SpannableString("商品：" + dianName);
            // One margin span and one appearance span are shared by all three lines. The margin
            // uses 0 for the first line and 36 dp for wrapped lines, and the appearance span
            // covers the three-character label.
            LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(0, SizeUtils.dp2px(36));
            startSpan.setSpan(standard, 0, startSpan.length(), Spanned.SPAN_POINT_MARK);
            TextAppearanceSpan areaSpan = new TextAppearanceSpan(mContext, R.string.tt_app_name);
            startSpan.setSpan(areaSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            headerViewHolder.tvTui1.setText(startSpan);

            String jianjie = goods.desc;
            SpannableString youSpan = new SpannableString("优势：" + jianjie);
            youSpan.setSpan(standard, 0, youSpan.length(), Spanned.SPAN_POINT_MARK);
            youSpan.setSpan(areaSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            headerViewHolder.tvTui2.setText(youSpan);

            // The third line appears only when there is a nonzero coupon, reusing the cleaned
            // coupon text and actualPrice.
            if (TextUtils.isEmpty(coupon) || TextUtils.equals(coupon, "0.0") || TextUtils.equals(coupon, "0")) {
                headerViewHolder.tvTui3.setVisibility(View.GONE);
            } else {
                String jiage = goods.actualPrice;
                SpannableString disSpan = new SpannableString("优惠：领券即省专享" + coupon + "元券，到手价" + jiage + "元");
                disSpan.setSpan(standard, 0, disSpan.length(), Spanned.SPAN_POINT_MARK);
                disSpan.setSpan(areaSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                headerViewHolder.tvTui3.setText(disSpan);
                headerViewHolder.tvTui3.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 初始化佣金
     */
    private void initYongJing(PubGoodsBean goods) {
        // The buy reward is the value from getYuGuZhuan plus couponPrice, rounded half-up to 2
        // decimals; the share reward is that value alone. For example, 3.5 and coupon 10 give
        // 13.5. A coupon of "0" or an empty one skips the addition.
        String yongJing = MoneyUtil.getYuGuZhuan(goods.commissionAmount);
        if (!TextUtils.isEmpty(goods.couponPrice) && !goods.couponPrice.equalsIgnoreCase("0")) {
            double zStr = ArithUtils.add(Double.parseDouble(yongJing), Double.parseDouble(goods.couponPrice));
            yongJing = String
                    .valueOf(new BigDecimal(Double.valueOf(zStr))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        }
        tvGoodsBuyZuan.setText(yongJing);
        tvGoodsShareZuan.setText(MoneyUtil.getYuGuZhuan(goods.commissionAmount));
    }

    @OnClick({R.id.iv_detail_scrolltop, R.id.ll_goods_to_collect,
            R.id.ll_goods_to_share, R.id.ll_goods_to_buy, R.id.rl_detail_top_left,
            R.id.rl_detail_top_right, R.id.ll_detail_tip_quan, R.id.rl_goods_top_right, R.id.rl_goods_top_left})
    public void onClick(View view) {
        // Handles the bottom bar and both title bars. Each pair of left and right ids is the
        // expanded and compact version of the same button.
        switch (view.getId()) {
            case R.id.rl_goods_top_left:
            case R.id.rl_detail_top_left:
                ActivityUtils.finishActivity(this);
                break;
            case R.id.rl_detail_top_right:
            case R.id.rl_goods_top_right:
                if (!AppApplication.getApplication().getAppDataManager().checkWithLogin()) {
                    return;
                }
                ActivityUtils.startActivity(CollectionActivity.class);
                break;
            // Share and buy both need a login and pass true to the authorization check. Opening
            // the collection list needs only a login.
            case R.id.ll_goods_to_share:
                if (!AppApplication.getApplication().getAppDataManager().checkWithLogin())
                    return;
                if (!AppApplication.getApplication().getAppDataManager().checkTaoAuthention(true)) {
                    return;
                }
                toStartShare();
                break;
            case R.id.ll_goods_to_buy:
                if (!AppApplication.getApplication().getAppDataManager().checkWithLogin())
                    return;
                if (!AppApplication.getApplication().getAppDataManager().checkTaoAuthention(true)) {
                    return;
                }
                if (mGoodsData != null) {
                    GoToPurchaseUtils utils = new GoToPurchaseUtils(this);
                    utils.GoToBuyGoods(mGoodsData);
                    AnalyticsUtils.clickGoodsDetailBuy(this);
                }
                break;
            // The collect button does its own login check inside checkCollect.
            case R.id.ll_goods_to_collect:
                checkCollect();
                break;
            case R.id.iv_detail_scrolltop:
                if (rvYourLover != null) {
                    rvYourLover.smoothScrollToPosition(0);
                }
                break;

            // Dismisses the coupon tip for this screen only; the counter in initTip is not
            // changed.
            case R.id.ll_detail_tip_quan:
                if (llDetailTipQuan != null) {
                    llDetailTipQuan.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Creates the shop helper on first use and opens the shop by the seller's userId. Nothing
     * happens until setShopData has stored a seller.
     */
    private void OpenBaiChuan() {

        if (mBrandUtils == null) {
            mBrandUtils = new ShopUtils(this);
        }
        if (mSellerBean != null) {
            mBrandUtils.GotoShop(mSellerBean.userId);
        }
    }

    /**
     * 初始化商品详情webview
     */
    private void initGoodsWebview() {
        // Expands the description: the collapse icon is shown, the container is revealed, and the
        // page is loaded or reloaded through initWebview.
        if (mGoodsData == null) return;
        headerViewWebHolder.llDetailGoods.setVisibility(View.GONE);
        headerViewWebHolder.llDetail.setVisibility(View.VISIBLE);
        ImageLoadUtils.loadImage(AppApplication.getApplication(), R.mipmap.freexq_icon_retract, headerViewWebHolder.ivLookDetail);
        isExpShowDetail = true;
        headerViewWebHolder.llContainer.setVisibility(View.VISIBLE);
        if (mGoodsData != null) {
            initWebview(mGoodsData);
        }
    }

    /**
     * The whole current bean is handed to the share screen under detail_to_share.
     */
    public void toStartShare() {
        if (mGoodsData != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("detail_to_share", mGoodsData);
            ActivityUtils.startActivity(bundle, this, GoodsShareActivity.class);
            AnalyticsUtils.clickGoodsDetailShare(this);
        }
    }

    /**
     * The local cache decides the direction: an uncached goodsId sends a collect request, a cached
     * one an uncollect. The cache changes only in the success callbacks, through handleCollect.
     */
    private void checkCollect() {
        if (!AppApplication.getApplication().getAppDataManager()
                .checkWithLogin()) {
            return;
        }
        if (mGoodsData != null) {
            if (CollectDao.getInstance().getFromCache(mGoodsData.goodsId) == null) {
                requestCollect();
            } else {
                requestUnCollect();
            }
        }
    }

    /**
     * For logged-in users only. It sets the button from the cache without writing to it, because
     * isInit is true.
     */
    private void initCollect(String goodsId) {
        if (AppApplication.getApplication().getAppDataManager().isLogin()) {
            if (CollectDao.getInstance().getFromCache(goodsId) == null) {
                handleCollect(true, false);
            } else {
                handleCollect(true, true);
            }
        }
    }

    private void selectCollect() {
        imgCollect.setSelected(true);
        tvCollect.setTextColor(Color.parseColor("#fe5085"));
        tvCollect.setText("已收藏");
    }

    private void unSelectCollect() {
        imgCollect.setSelected(false);
        tvCollect.setTextColor(Color.parseColor("#333333"));
        tvCollect.setText("收藏");
    }

    /**
     * Sends goodsId. A failure shows the server message and leaves the button and the cache
     * unchanged.
     */
    private void requestCollect() {
        ApiManager.getInstance().requestCollect(goodsId,
                new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        AppToastUtils.showLong(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        handleCollect(false, true);
                        AppToastUtils.showLong("收藏成功");
                    }
                });
    }

    private void requestUnCollect() {
        ApiManager.getInstance().requestUnCollect(goodsId,
                new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        AppToastUtils.showLong(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        handleCollect(false, false);
                        AppToastUtils.showLong("取消收藏成功");
                    }
                });
    }

    /**
     * isInit true only updates the button; false also writes the change into CollectDao. Both
     * paths require mGoodsData and do nothing without it.
     */
    private void handleCollect(boolean isInit, boolean isCollect) {
        if (isCollect) {
            if (mGoodsData != null) {
                selectCollect();
                if (!isInit)
                    CollectDao.getInstance().addCollect(mGoodsData);
            }
        } else {
            if (mGoodsData != null) {
                unSelectCollect();
                if (!isInit)
                    CollectDao.getInstance().delCollectForGoods(mGoodsData.goodsId);
            }
        }
    }

    //接收消息
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PostEvent event) {
        // Event code 1002 runs initUpgrade again, which rereads the role from the user token.
        if (event.what == 1002) {
            initUpgrade();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        // The WebView is paused before the activity and resumed before it in onResume, so the page
        // follows the activity's state.
        if (headerViewWebHolder.webView != null) {
            headerViewWebHolder.webView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (headerViewWebHolder.webView != null) {
            headerViewWebHolder.webView.onResume();
        }
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
        }
    }


    @Override
    protected void onDestroy() {
        // Teardown runs before super.onDestroy while the header views are still referenced.
        destroy_2();
        super.onDestroy();
    }


    @SuppressLint("CheckResult")
    private void destroy_2() {
        // Guarded so the teardown runs once. Clearing every handler callback stops the toast loop
        // and its pending hide step, and the WebView is destroyed last.
        if (!isDestroyed) {
            LottieUtils.stopAnim(headerViewHolder.lottieView);
            if (animator1 != null && animator1.isRunning()) {
                animator1.cancel();
            }

            if (headerViewHolder.bannerVideo != null) {
                headerViewHolder.bannerVideo.destoryView();
            }
            if (mGoToPurchaseUtils != null) {
                mGoToPurchaseUtils.DestroyView();
            }
            isDestroyed = true;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            if (headerViewWebHolder.webView != null) {
                headerViewWebHolder.webView.destroy();
            }
        }
    }

    /**
     * 手动设置状态栏的高度
     */
    private void ManualSetBarHeight(View view) {
        try {
            int result = 0;
            // Looks up the platform status_bar_height dimension by name. If it exists, the view
            // gets that height plus 6 dp as top padding and 6 dp at the bottom; for example, a 72
            // px bar at density 3 gives 90 and 18. Any exception is only logged.
            int temp = getResources().getIdentifier(
                    "status_bar_height", "dimen", "android");

            if (temp > 0) {
                result = getResources().getDimensionPixelSize(temp);
                if (view != null) {
                    int padding = SizeUtils.dp2px(6);
                    view.setPadding(0, result + padding, 0, padding);
                }
            }
        } catch (Exception e) {
            LogUtils.d("----报错" + e.toString());
        }
    }


    /**
     * 显示升级，赚客返赚
     */
    private void initUpgrade() {
        setUpgradeView();
        // Without a token or user the role is empty, which still shows the upgrade banner.
        UserToken userToken = AppApplication.getApplication().getAppDataManager().getUserToken();
        if (userToken != null && userToken.user != null) {
            getUpgradeTip(userToken.user.role);
        } else {
            getUpgradeTip("");
        }
    }

    /**
     * Two figures derived from the same commission amount, each followed by a newline and its
     * label. The row is shown only when a product is known.
     */
    private void setUpgradeView() {
        if (mGoodsData != null) {
            String fy = MoneyUtil.getFYZhuan(mGoodsData.commissionAmount);
            headerViewHolder.tvZuanMoney.setText("￥" + fy + "\n预估赚");
            String butie = MoneyUtil.getBuTie(mGoodsData.commissionAmount);
            headerViewHolder.tvButie.setText("￥" + butie + "\n平台补贴");
            headerViewHolder.layoutButie.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示升级
     */
    private void getUpgradeTip(String sRole) {
        // Role r3 never sees the banner. r2 gets one prefix and every other role the other. The
        // three spans are placed from the lengths of str1 and moneyStr: a 13-character str1 with
        // "2.5" gives 0–13, 13–16 and 16–17. The Lottie animation restarts each time the banner is
        // shown.
        if (!sRole.equalsIgnoreCase("r3") && mGoodsData != null && !TextUtils.isEmpty(mGoodsData.actualPrice)) {
            String prefixStr = sRole.equalsIgnoreCase("r2") ? "高级运营商" : "运营商";
            String str1 = MessageFormat.format("现在升级成为{0}，立即赚", prefixStr);
            String moneyStr = MoneyUtil.getSJZhuan(mGoodsData.commissionAmount);
            String finalStr = str1 + moneyStr + "元";
            SpannableString spannableString = new SpannableString(finalStr);
            spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.upgrade_str),
                    0, str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.upgrade_str_imp),
                    str1.length(), str1.length() + moneyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.upgrade_str),
                    str1.length() + moneyStr.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            headerViewHolder.tvGoodsShengji.setText(spannableString);
            LottieUtils.playAnim(headerViewHolder.lottieView, "others/images",
                    "others/hy.json");
            headerViewHolder.rlShengji.setVisibility(View.VISIBLE);
        } else {
            headerViewHolder.rlShengji.setVisibility(View.GONE);
        }
    }

    private void initTip() {
        // The tip is shown while the stored counter is 0 to 3 and then incremented, so it appears
        // on four openings and stays hidden from the fifth.
        int tip = SPUtils.getInstance().getInt("show_detail_tip", 0);
        if (tip > 3) {
            llDetailTipQuan.setVisibility(View.GONE);
            tvShareZuan.setVisibility(View.GONE);
        } else {
            tvShareZuan.setText("分享给好友购买还能赚收益");
            tvShareZuan.setVisibility(View.VISIBLE);
            llDetailTipQuan.setVisibility(View.VISIBLE);
            // Bounces the tip by ±10 px, 1500 ms per cycle. Five repeats mean six cycles, about 9
            // s.
            animator1 = ObjectAnimator.ofFloat(
                    llDetailTipQuan,
                    "translationY",
                    Float.MIN_VALUE, -10, 10, Float.MIN_VALUE);
            animator1.setDuration(1500);
            animator1.setRepeatCount(5);
            animator1.start();
            SPUtils.getInstance().put("show_detail_tip", tip + 1);
        }

    }

    private void hideViews() {
        // Moves the button down by its height plus its bottom margin so it leaves the screen,
        // while it stays VISIBLE. The cast requires the button's parent to be a FrameLayout.
        ivDetailScrolltop.animate()
                .translationY(ivDetailScrolltop.getHeight() + ((FrameLayout.LayoutParams) ivDetailScrolltop.getLayoutParams()).bottomMargin)
                .setInterpolator(new AccelerateInterpolator(2)).start();
    }

    private void showViews() {
        // Slides the button back to its resting position.
        ivDetailScrolltop.setVisibility(View.VISIBLE);
        ivDetailScrolltop.animate()
                .translationY(Float.MIN_VALUE)
                .setInterpolator(new DecelerateInterpolator(2)).start();
    }

    /**
     * Summary header views. ButterKnife.bind fills the fields and routes clicks on eight ids to
     * onClick, so itemView must be the inflated head_goods_detail.
     */
    class HeaderViewHolder {
        @BindView(R.id.bannerVideo)
        BannerVideoView bannerVideo;
        @BindView(R.id.ll_detail_top)
        LinearLayout llDetailTop;
        @BindView(R.id.tv_Detail_title)
        TextView tvDetailTitle;
        @BindView(R.id.tv_goods_sales_num)
        TextView tvGoodsSalesNum;
        @BindView(R.id.tv_goods_butie)
        TextView tvGoodsButie;
        @BindView(R.id.tv_goods_New_price)
        TextView tvGoodsNewPrice;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_goods_zuan)
        TextView tvGoodsZuan;
        @BindView(R.id.tv_zuan_money)
        TextView tvZuanMoney;
        @BindView(R.id.tv_butie)
        TextView tvButie;
        @BindView(R.id.layout_butie)
        LinearLayout layoutButie;
        @BindView(R.id.tv_goods_shengji)
        TextView tvGoodsShengji;
        @BindView(R.id.btn_shengji)
        TextView btnShengji;
        @BindView(R.id.lottie_view)
        LottieAnimationView lottieView;
        @BindView(R.id.rl_shengji)
        FrameLayout rlShengji;
        @BindView(R.id.couponview)
        CouponView couponview;
        @BindView(R.id.tv_tui_1)
        TextView tvTui1;
        @BindView(R.id.tv_tui_2)
        TextView tvTui2;
        @BindView(R.id.tv_tui_3)
        TextView tvTui3;
        @BindView(R.id.ll_gaoyong_tui)
        LinearLayout llGaoyongTui;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.btn_comment_more)
        TextView btnCommentMore;
        @BindView(R.id.img_comment_head)
        ImageView imgCommentHead;
        @BindView(R.id.tv_comment_user_name)
        TextView tvCommentUserName;
        @BindView(R.id.tv_comment_content)
        TextView tvCommentContent;
        @BindView(R.id.layout_comment)
        LinearLayout layoutComment;
        @BindView(R.id.iv_goods_shop)
        ImageView ivGoodsShop;
        @BindView(R.id.tv_detail_shopName)
        TextView tvDetailShopName;
        @BindView(R.id.iv_shop_pic)
        ImageView ivShopPic;
        @BindView(R.id.tv_shop_look)
        TextView tvShopLook;
        @BindView(R.id.btn_all_coupon)
        TextView btnAllCoupon;
        @BindView(R.id.btn_shop_coupon)
        ImageView btnShopCoupon;
        @BindView(R.id.tv_shop_desc)
        TextView tvShopDesc;
        @BindView(R.id.tv_shop_service)
        TextView tvShopService;
        @BindView(R.id.tv_shop_logistics)
        TextView tvShopLogistics;
        @BindView(R.id.ll_shop_layout)
        LinearLayout llShopLayout;
        @BindView(R.id.rv_goodesdetail_Recommend)
        RecyclerView rvGoodesdetailRecommend;
        @BindView(R.id.ll_tuijian)
        LinearLayout llTuijian;

        View itemView;

        HeaderViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        /**
         * The four shop views share one action: a login check, then the authorization check with
         * false, then the shop opens. The coupon view repeats the bottom buy flow. Both coupon
         * buttons need mSellerBean.
         */
        @OnClick({R.id.tv_shop_look, R.id.iv_shop_pic, R.id.iv_goods_shop, R.id.tv_detail_shopName, R.id.couponview, R.id.btn_shengji,
                R.id.btn_all_coupon, R.id.btn_shop_coupon})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_shop_look:
                case R.id.iv_shop_pic:
                case R.id.iv_goods_shop:
                case R.id.tv_detail_shopName:
                    if (!AppApplication.getApplication().getAppDataManager().checkWithLogin()) {
                        return;
                    }
                    if (!AppApplication.getApplication().getAppDataManager().checkTaoAuthention(false)) {
                        return;
                    }
                    OpenBaiChuan();
                    break;
                case R.id.couponview:
                    if (!AppApplication.getApplication().getAppDataManager().checkWithLogin()) {
                        return;
                    }
                    if (!AppApplication.getApplication().getAppDataManager().checkTaoAuthention(true)) {
                        return;
                    }
                    if (mGoodsData != null) {
                        GoToPurchaseUtils utils = new GoToPurchaseUtils(GoodsDetailActivity.this);
                        utils.GoToBuyGoods(mGoodsData);
                    }
                    break;
                case R.id.btn_shengji:
                    ActivityUtils.startActivity(MemberUpgradeActivity.class);
                    break;
                case R.id.btn_all_coupon:
                case R.id.btn_shop_coupon:
                    if (mGoodsData != null && mSellerBean != null) {
                        JumpUtils.goShopCouponGoods(mSellerBean.shopName, String.valueOf(mGoodsData.id));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Web description header. Its only click target is llDetail, which toggles the WebView
     * container.
     */
    class HeaderViewWebHolder {
        @BindView(R.id.iv_look_detail)
        ImageView ivLookDetail;
        @BindView(R.id.fr_look_detail)
        FrameLayout frLookDetail;
        @BindView(R.id.ll_detail)
        LinearLayout llDetail;
        @BindView(R.id.ll_detail_goods)
        LinearLayout llDetailGoods;
        @BindView(R.id.ll_detail_web)
        LinearLayout llDetailWeb;
        @BindView(R.id.ll_detail_ll)
        LinearLayout llDetailLl;
        @BindView(R.id.ll_container)
        LinearLayout llContainer;
        @BindView(R.id.webView)
        WebView webView;
        View itemView;

        HeaderViewWebHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        /**
         * Collapsing shows the open icon and hides the container. Expanding goes through
         * initGoodsWebview, which does nothing without mGoodsData.
         */
        @OnClick(R.id.ll_detail)
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.fr_look_detail:
                case R.id.ll_detail:
                    if (isExpShowDetail) {
                        ImageLoadUtils.loadImage(AppApplication.getApplication(),
                                R.mipmap.freexq_icon_open, headerViewWebHolder.ivLookDetail);
                        isExpShowDetail = false;
                        headerViewWebHolder.llContainer.setVisibility(View.GONE);
                    } else {
                        initGoodsWebview();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Recommend label header. setYourLoveData toggles llYouLove, and the scroll thresholds use its
     * top.
     */
    class HeaderViewRecommendHolder {
        @BindView(R.id.ll_you_love)
        LinearLayout llYouLove;
        View itemView;

        HeaderViewRecommendHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

    /**
     * Each header is inflated without a parent, so the layout attributes of its root are not
     * applied here. This must run before initData adds the headers to the adapter.
     */
    private void initHeader() {
        View view = LayoutInflater.from(this).inflate(R.layout.head_goods_detail, null);
        headerViewHolder = new HeaderViewHolder(view);
        View web_view = LayoutInflater.from(this).inflate(R.layout.head_goods_detail_web, null);
        headerViewWebHolder = new HeaderViewWebHolder(web_view);
        View recommend_view = LayoutInflater.from(this).inflate(R.layout.head_goods_detail_recommend, null);
        headerViewRecommendHolder = new HeaderViewRecommendHolder(recommend_view);
    }
}
