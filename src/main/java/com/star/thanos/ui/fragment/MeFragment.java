/*
 * Shows the user's "me" page: a profile header, an invite code that can be shown or masked,
 * balance and income figures, badge counts for orders and team, a banner carousel and a grid of
 * shortcut links. initView fills the views from the locally stored user and the cached income JSON
 * without any network call. onResume and pull refresh call RefreshInTime, which sends three
 * independent requests whose callbacks write into the bound views; banners load once on first
 * visibility. EventBus PostEvent codes re-read the user or refresh counts, and the
 * isBalance/balanceTip and isShowInvite fields carry state between the callbacks and the click
 * handler.
 */
package com.star.thanos.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.star.thanos.R;
import com.star.thanos.data.bean.BalanceBean;
import com.star.thanos.data.bean.EquityBean;
import com.star.thanos.data.bean.EquityLinks;
import com.star.thanos.data.bean.FuliBean;
import com.star.thanos.data.bean.MeBottomBean;
import com.star.thanos.data.bean.MyIncomeBean;
import com.star.thanos.data.bean.OrderAddNumsBean;
import com.star.thanos.data.bean.PostEvent;
import com.star.thanos.data.bean.User;
import com.star.thanos.data.bean.UserToken;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.me.CollectionActivity;
import com.star.thanos.ui.activity.me.ContactUsActivity;
import com.star.thanos.ui.activity.me.IncomeBaoBiaoActivity;
import com.star.thanos.ui.activity.me.InvitationActivity;
import com.star.thanos.ui.activity.me.MessageActivity;
import com.star.thanos.ui.activity.me.MyTeamActivity;
import com.star.thanos.ui.activity.me.PromotionNormActivity;
import com.star.thanos.ui.activity.me.QuestionActivity;
import com.star.thanos.ui.activity.me.SettingActivity;
import com.star.thanos.ui.activity.withdraw.WithdrawActivity;
import com.star.thanos.ui.adapter.MeBottomAdapter;
import com.star.thanos.utils.AnalyticsUtils;
import com.star.thanos.utils.AndroidInterface;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.AppUtil;
import com.star.thanos.utils.ArithUtils;
import com.star.thanos.utils.ClipboardUtils;
import com.star.thanos.utils.DataFormatUtil;
import com.star.thanos.utils.ImageLoadUtils;
import com.star.thanos.utils.JumpUtils;
import com.star.thanos.utils.MultiJumpUtils;
import com.star.thanos.utils.NotificationUtil;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;
import com.zhouyou.http.cache.model.CacheResult;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are bound by ButterKnife and their clicks are routed to onViewClicked; data arrives
 * asynchronously through ApiManager callbacks and EventBus events.
 */
public class MeFragment extends BaseFragment {

  @BindView(R.id.ll_top_title)
  LinearLayout llTopTitle;
  @BindView(R.id.iv_me_head)
  ImageView ivMeHead;
  @BindView(R.id.tv_me_nick)
  TextView tvMeNick;
  @BindView(R.id.tv_me_shengfeng)
  TextView tvMeShengfeng;
  @BindView(R.id.tv_invite_num)
  TextView tvInviteNum;
  @BindView(R.id.tv_invite_friend)
  TextView tvInviteFriend;
  @BindView(R.id.bannerview_me)
  SimpleImageBanner bannerviewMe;
  @BindView(R.id.iv_show_hide)
  ImageView ivShowHide;
  @BindView(R.id.tv_me_money)
  TextView tvMeMoney;
  @BindView(R.id.btn_me_tixian)
  TextView btnMeTixian;
  @BindView(R.id.tv_me_money_todey)
  TextView tvMeMoneyTodey;
  @BindView(R.id.ll_me_todey)
  LinearLayout llMeTodey;
  @BindView(R.id.tv_me_money_yesterday)
  TextView tvMeMoneyYesterday;
  @BindView(R.id.ll_me_yesterday)
  LinearLayout llMeYesterday;
  @BindView(R.id.tv_me_money_month)
  TextView tvMeMoneyMonth;
  @BindView(R.id.ll_me_month)
  LinearLayout llMeMonth;
  @BindView(R.id.tv_me_money_lastmonth)
  TextView tvMeMoneyLastmonth;
  @BindView(R.id.ll_me_lastmonth)
  LinearLayout llMeLastmonth;
  @BindView(R.id.tv_myorder_tip)
  TextView tvMyorderTip;
  @BindView(R.id.ll_me_myorder)
  LinearLayout llMeMyorder;
  @BindView(R.id.tv_teamorder_tip)
  TextView tvTeamorderTip;
  @BindView(R.id.ll_me_teamorder)
  LinearLayout llMeTeamorder;
  @BindView(R.id.tv_myteam_tip)
  TextView tvMyteamTip;
  @BindView(R.id.ll_me_meteam)
  LinearLayout llMeMeteam;
  @BindView(R.id.ll_me_income_baobiao)
  LinearLayout llMeIncomeBaobiao;
  @BindView(R.id.ll_me_invite)
  LinearLayout llMeInvite;
  @BindView(R.id.rv_practical)
  RecyclerView rvPractical;
  @BindView(R.id.ll_practical_more)
  LinearLayout llPracticalMore;
  @BindView(R.id.layout_web)
  LinearLayout layoutWeb;
  @BindView(R.id.rl_me_settinig)
  FrameLayout rlMeSettinig;
  @BindView(R.id.rv_me_bottom)
  RecyclerView rvMeBottom;
  @BindView(R.id.root_layout)
  FrameLayout rootLayout;
  @BindView(R.id.ll_open_setting)
  LinearLayout llOpenSetting;
  @BindView(R.id.tv_open_set)
  TextView tvOpenSet;
  @BindView(R.id.rl_notice_close)
  FrameLayout rlNoticeClose;
  @BindView(R.id.img_new_msg_tip)
  ImageView imgNewMsgTip;
  @BindView(R.id.img_new_version_tip)
  ImageView imgNewVersionTip;
  @BindView(R.id.me_scrollview)
  NestedScrollView meScrollview;
  @BindView(R.id.btn_msg)
  FrameLayout btnMsg;
  @BindView(R.id.tv_msg_count)
  TextView tvMsgCount;
  @BindView(R.id.fr_show_hide)
  RelativeLayout frShowHide;

  /**
   * Toast text shown when withdraw is tapped while isBalance is true; toSetBalance replaces it
   * with the server's msg.
   */
  private String balanceTip = "结算中,请稍候再试,谢谢！";
  /**
   * True while the last balance response had state "0"; in that case the withdraw button shows
   * balanceTip instead of opening WithdrawActivity.
   */
  private boolean isBalance = false;
  /**
   * Whether the invite code is currently shown in plain text; DealInviteCode flips it and stores
   * it per user.
   */
  private boolean isShowInvite = false;
  /**
   * Only assigned in handleNewsConentView, so it stays null until a page is loaded and
   * onDestroyView must check it.
   */
  private AgentWeb mAgentWeb;

  private WebViewClient mWebViewClient =  new WebViewClient() {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

  };

  private WebChromeClient mWebChromeClient = new WebChromeClient(){


    @Override
    public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress){

    }

  };


  @Override
  protected int getLayoutId() {
    return R.layout.fragment_main_me;
  }

  /**
   * Runs before any network data arrives. The header is filled only when a stored token with a
   * user exists; otherwise the layout's default header stays until a login event.
   */
  @Override
  protected void initView() {
    if (AppApplication.getApplication().getAppDataManager().getUserToken() != null
        && AppApplication.getApplication().getAppDataManager().getUserToken().user != null) {
      initPageData(AppApplication.getApplication().getAppDataManager().getUserToken().user);
    }
    //跳过加载，从本地读取数据，加快加载速度
    toSetMyIncomeData(null, true);
    setBottomView();
    handleScrollChange();
    // The new-message dot depends only on whether an app bean is stored; handleMessageClick hides
    // it again.
    if (AppApplication.getApplication().getAppDataManager().getAppBean() != null) {
      imgNewMsgTip.setVisibility(View.VISIBLE);
    } else {
      imgNewMsgTip.setVisibility(View.GONE);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Checked on every resume because the user can change notification permission in system
    // settings (tv_open_set sends them there), so the prompt must be re-evaluated on return.
    if (NotificationUtil.isNotifyEnabled(getActivity(), AppUtils.getAppPackageName(),
        AppUtils.getAppUid())) {
      llOpenSetting.setVisibility(View.GONE);
    } else {
      llOpenSetting.setVisibility(View.VISIBLE);
    }
    // A hidden fragment does not send the three refresh requests; they run when it is resumed
    // while visible or on pull refresh.
    if (!isHidden) {
      RefreshInTime();
    }
  }

  /**
   * 滑动监听
   */
  private void handleScrollChange() {
    // All distances are converted from dp to px once here and captured by the scroll listener
    // below, so the listener does no unit conversion per scroll event.
    final int maxHeight = SizeUtils.dp2px(100);
    final int icon_distance_y = SizeUtils.dp2px(20);
    final int h1 = SizeUtils.dp2px(85) - icon_distance_y;
    final int z1 = SizeUtils.dp2px(45);
    final int h2 = SizeUtils.dp2px(95) - icon_distance_y;
    final int shengfeng_icon_x = SizeUtils.dp2px(20);
    final int shengfeng_icon_y = SizeUtils.dp2px(30);
    final int income_icon_x = SizeUtils.dp2px(20);
    final int mey_icon_y = SizeUtils.dp2px(35);
    meScrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
      float rate = 0;
      try {
        // rate is scrollY divided by maxHeight, rounded to two places; for example at density 3
        // maxHeight is 300px, so scrollY 150 gives 0.5 and scrollY 75 gives 0.25. If divide
        // throws, rate stays 0 and the header is drawn unscrolled.
        rate = new BigDecimal(String.valueOf(ArithUtils.divide(scrollY,maxHeight,2))).floatValue();
      } catch (IllegalAccessException e) {
      }
      // Up to half of maxHeight the header animates linearly; beyond it every value is clamped.
      // The badges use rate * 2, so they reach full shrink (scale 0) at the same point where the
      // avatar reaches scale 0.5. At rate 0.25 the avatar scales to 0.75 and the level badge to
      // 0.5.
      if (rate <= 0.5) {
        //radio 0~0.5
        toZoom(ivMeHead, rate, h1);
        NickMove(tvMeNick, rate, z1, h2);
        ZoomDisappearance(tvMeShengfeng, rate * 2, shengfeng_icon_x, shengfeng_icon_y);
        ZoomDisappearance(llMeInvite,  rate * 2, income_icon_x, mey_icon_y);
      } else {
        //radio 0.5~1
        toZoom(ivMeHead, 0.5f, h1);
        NickMove(tvMeNick, 0.5f, z1, h2);
        ZoomDisappearance(tvMeShengfeng, 1, shengfeng_icon_x, shengfeng_icon_y);
        ZoomDisappearance(llMeInvite, 1, income_icon_x, mey_icon_y);
      }
    });
  }

  /**
   * 缩小效果
   */
  public void toZoom(View view, float rate, float distance) {
    // Scale is 1 - rate and the view moves up by rate * distance, so at rate 0.5 it is half size
    // and shifted up by half of distance.
    float r = (float) 1 - rate;
    view.setScaleX(r);
    view.setScaleY(r);
    view.setPivotX(r);
    view.setPivotY(r);
    view.setTranslationY(-rate * distance);
  }


  /**
   * 缩小同时上下移动
   */
  public void ZoomDisappearance(View view, float rate, int distanceX, int distanceY) {
    // Like toZoom but also shifts left; at rate 1 the scale is 0, which makes the view disappear
    // without changing its visibility.
    float r = (float) 1 - rate;
    view.setScaleX(r);
    view.setScaleY(r);
    view.setPivotX(r);
    view.setPivotY(r);
    view.setTranslationX(-rate * distanceX);
    view.setTranslationY(-rate * distanceY);
  }

  /**
   * Only translates, so the nickname keeps its size while sliding up and left with the shrinking
   * avatar.
   */
  public void NickMove(View view, float rate, int distanceX, int distanceY) {
    view.setTranslationX(-rate * distanceX);
    view.setTranslationY(-rate * distanceY);
  }

  /**
   * A null user gets placeholder texts and the default avatar; in either case the invite code is
   * masked again by DealInviteCode(true).
   */
  private void initPageData(User user) {
    if (user != null) {
      // An empty avatar URL falls back to the bundled default head image.
      if (!TextUtils.isEmpty(user.avatar)) {
        ImageLoadUtils.loadCircleAvatarImage(AppApplication.getApplication(), user.avatar, ivMeHead);
      } else {
        ImageLoadUtils.loadCircleImage(AppApplication.getApplication(), R.mipmap.icon_com_def_head,
            ivMeHead);
      }
      tvMeNick.setText(user.name);
      tvMeShengfeng.setText(DataFormatUtil.FormatMemberLevel(user.role));
      // Only the logged-in branch sets the level badge visible; the null branch changes its text
      // only.
      tvMeShengfeng.setVisibility(View.VISIBLE);
    } else {
      ImageLoadUtils.loadCircleImage(AppApplication.getApplication(), R.mipmap.icon_com_def_head,
          ivMeHead);
      tvMeNick.setText("未登录");
      tvInviteNum.setText(String.format("邀请码：--"));
      tvMeShengfeng.setText("--");
    }
    DealInviteCode(true);
  }

  /**
   * With isEnter true and AppUtil.isNoInviteCode() returning false, the code is always masked; in
   * every other case the current isShowInvite state flips, from shown to masked or from masked to
   * shown.
   */
  private void DealInviteCode(boolean isEnter) {
    try {
      if (isEnter && !AppUtil.isNoInviteCode()) {
        isShowInvite = false;
        tvInviteNum.setText("邀请码：*****");
        ImageLoadUtils.loadImage(AppApplication.getApplication(), R.mipmap.my_icon_hide, ivShowHide);
      } else {
        if (isShowInvite) {
          isShowInvite = false;
          tvInviteNum.setText("邀请码：*****");
          ImageLoadUtils.loadImage(AppApplication.getApplication(), R.mipmap.my_icon_hide,
              ivShowHide);
        } else {
          isShowInvite = true;
          // "--" is shown when no token, no user or an empty invite_code is stored.
          String inviteCode = "--";
          if (AppApplication.getApplication().getAppDataManager().getUserToken() != null
              && AppApplication.getApplication().getAppDataManager().getUserToken().user != null) {
            if (!TextUtils.isEmpty(AppApplication.getApplication().getAppDataManager().getUserToken().user.invite_code)) {
              inviteCode = AppApplication.getApplication().getAppDataManager().getUserToken().user.invite_code;
            }
          }
          tvInviteNum.setText(String.format("邀请码：%s", inviteCode));
          ImageLoadUtils.loadImage(AppApplication.getApplication(), R.mipmap.my_icon_display_v2,
              ivShowHide);
        }
      }
      // The state is saved as "<user id>_<1 or 0>" under "me_show_invite_code", for example "42_0"
      // for user 42 with the code masked; nothing is saved when no user is stored.
      String state = "1";
      if (!isShowInvite) {
        state = "0";
      }
      UserToken userToken = AppApplication.getApplication().getAppDataManager().getUserToken();
      if (userToken != null && userToken.user != null) {
        AppApplication.getSPUtils().put("me_show_invite_code", userToken.user.id + "_" + state);
      }
    } catch (Exception e) {
    }
  }

  /**
   * First visibility loads only the banners; the counters, balance and income come from onResume
   * and pull refresh.
   */
  @Override
  public void onFragmentFirstVisible() {
    toGetData(false);
  }

  @Override
  public void onPullRefresh() {
    RefreshInTime();
  }

  /**
   * isFinish true also runs RefreshInTime before loading banners.
   */
  private void toGetData(boolean isFinish) {
    if (isFinish) {
      RefreshInTime();
    }
    getBanner();
  }

  /**
   * The three requests run independently and may finish in any order; the balance and counts
   * callbacks both call finishRefresh, on success and on error, while the income callback does
   * not.
   */
  private void RefreshInTime() {
    //获取订单中心数量
    getOrderAddNums();
    //获取余额
    getBalanceData();
    //获取收益报表
    getMyIncomeData();
  }

  private void getMyIncomeData() {
    ApiManager.getInstance().requestUserIncome(new SimpleCallBack<MyIncomeBean>() {
      @Override
      public void onError(ApiException e) {
        // On failure the cached or previously shown income figures stay on screen.
        LogUtils.d("error:" + e.getMessage());
      }

      @Override
      public void onSuccess(MyIncomeBean response) {
        if (response != null) {
          toSetMyIncomeData(response, false);
        }
      }
    });
  }

  /**
   * isList true reads the saved JSON and shows it if present, falling back to the passed bean when
   * the cache is empty; isList false first saves the passed bean as the new cache and then shows
   * it. A null bean leaves the four figures unchanged.
   */
  public void toSetMyIncomeData(MyIncomeBean myIncomeBean, boolean isList) {
    if (isList) {
      String data = SPUtils.getInstance().getString("me_my_income", "");
      if(!TextUtils.isEmpty(data)){
        myIncomeBean = GsonUtils.fromJson(data, MyIncomeBean.class);
      }
    }else{
      SPUtils.getInstance().put("me_my_income", GsonUtils.toJson(myIncomeBean));
    }
    if (myIncomeBean != null) {
      tvMeMoneyTodey.setText("" + myIncomeBean.todayMoney);
      tvMeMoneyYesterday.setText("" + myIncomeBean.yesterdayMoney);
      tvMeMoneyMonth.setText("" + myIncomeBean.thisMonthMoney);
      tvMeMoneyLastmonth.setText("" + myIncomeBean.lastMonthMoney);
    }
  }

  /**
   * 获取余额
   */
  private void getBalanceData() {
    ApiManager.getInstance().requestUserBalance(new SimpleCallBack<BalanceBean>() {
      @Override
      public void onError(ApiException e) {
        // finishRefresh is called on error too, so the pull-refresh indicator stops even when the
        // request fails.
        finishRefresh();
        LogUtils.d("error:" + e.getMessage());
      }

      @Override
      public void onSuccess(BalanceBean response) {
        if (response != null) {
          toSetBalance(response);
        }
        finishRefresh();
      }
    });
  }

  /**
   * State "0" puts the server message in place of the amount and blocks withdrawal with that
   * message; any other state shows the balance and allows withdrawal. A null bean changes nothing.
   */
  public void toSetBalance(BalanceBean balanceBean) {
    if (balanceBean != null) {
      if (TextUtils.equals("0", balanceBean.state)) {
        isBalance = true;
        balanceTip = balanceBean.msg;
        tvMeMoney.setText("" + balanceBean.msg);
      } else {
        //余额
        isBalance = false;
        tvMeMoney.setText("" + balanceBean.balance);
      }
    }
  }

  /**
   * 获取订单、团队数量接口
   */
  private void getOrderAddNums() {
    ApiManager.getInstance().requestUserCountInfo(new SimpleCallBack<OrderAddNumsBean>() {
      @Override
      public void onError(ApiException e) {
        finishRefresh();
        LogUtils.d("error:" + e.getMessage());
      }

      @Override
      public void onSuccess(OrderAddNumsBean response) {
        if (response != null) {
          toSetOrderAddNums(response);
        }
        finishRefresh();
      }
    });
  }

  /**
   * Each count goes through TipNumFormat; an empty result hides its badge, otherwise the formatted
   * text is shown. The three badges are handled the same way and independently.
   */
  private void toSetOrderAddNums(OrderAddNumsBean orderAddNumsBean) {
    if (orderAddNumsBean != null) {
      String user_order_count = DataFormatUtil.TipNumFormat(orderAddNumsBean.user_order_count);
      if (TextUtils.isEmpty(user_order_count)) {
        tvMyorderTip.setVisibility(View.GONE);
      } else {
        tvMyorderTip.setText(user_order_count);
        tvMyorderTip.setVisibility(View.VISIBLE);
      }
      String team_order_count = DataFormatUtil.TipNumFormat(orderAddNumsBean.team_order_count);
      if (TextUtils.isEmpty(team_order_count)) {
        tvTeamorderTip.setVisibility(View.GONE);
      } else {
        tvTeamorderTip.setText(team_order_count);
        tvTeamorderTip.setVisibility(View.VISIBLE);
      }
      String team_member_count = DataFormatUtil.TipNumFormat(orderAddNumsBean.team_member_count);
      if (TextUtils.isEmpty(team_member_count)) {
        tvMyteamTip.setVisibility(View.GONE);
      } else {
        tvMyteamTip.setText(team_member_count);
        tvMyteamTip.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Four fixed entries fill one row of a four-column grid. The click handler matches on list
   * position, so the order of the list and the branches must stay in step.
   */
  private void setBottomView() {
    List<MeBottomBean> data = new ArrayList<>();
    data.add(new MeBottomBean(R.mipmap.my_icon_collect_v2, "我的收藏"));
    data.add(new MeBottomBean(R.mipmap.my_icon_problem_v2, "常见问题"));
    data.add(new MeBottomBean(R.mipmap.my_icon_contact_v2, "联系我们"));
    data.add(new MeBottomBean(R.mipmap.my_icon_specification_v2, "推广行为规范"));
    MeBottomAdapter adapter = new MeBottomAdapter(getActivity(), R.layout.rv_tiem_me_bottom, data);
    rvMeBottom.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    // Nested scrolling is off so the grid scrolls with the outer NestedScrollView instead of
    // taking the gesture itself.
    rvMeBottom.setNestedScrollingEnabled(false);
    rvMeBottom.setAdapter(adapter);
    adapter.setOnItemClickListener((adapter1, view, position) -> {
      if (position == 0) {
        // Only the collection entry requires a login check; the other three open directly.
        if (AppApplication.getApplication().getAppDataManager().checkWithLogin()) {
          ActivityUtils.startActivity(CollectionActivity.class);
        }
      } else if (position == 1) {
        ActivityUtils.startActivity(QuestionActivity.class);
      } else if (position == 2) {
        ActivityUtils.startActivity(ContactUsActivity.class);
      } else if (position == 3) {
        ActivityUtils.startActivity(PromotionNormActivity.class);
      }
    });
  }

  /**
   * 顶部滚动广告
   */
  private void getBanner() {
    // "my" selects this page's banner set; only the data inside the CacheResult is used.
    ApiManager.getInstance().requestBanners("my", new SimpleCallBack<CacheResult<EquityBean>>() {
      @Override
      public void onError(ApiException e) {
        LogUtils.d("onError:" + e.getMessage());
      }

      @Override
      public void onSuccess(CacheResult<EquityBean> cacheResult) {
        if (cacheResult!=null&&cacheResult.data != null) {
          handleBanners(cacheResult.data);
        }
      }
    });
  }

  private void handleBanners(EquityBean equityBean) {
    // A null or empty link list leaves the banner untouched, so earlier items keep showing.
    if (equityBean != null && equityBean.links != null && equityBean.links.size() > 0) {
      List<BannerItem> bannerItemList = new ArrayList<>();
      // Items are built in the same order as links, which lets the click handler use position to
      // index back into equityBean.links.
      for (int i = 0; i < equityBean.links.size(); i++) {
        BannerItem bannerItem = new BannerItem();
        bannerItem.imgUrl = equityBean.links.get(i).img_url;
        bannerItem.title = equityBean.links.get(i).title;
        bannerItemList.add(bannerItem);
      }
      bannerviewMe.setSource(bannerItemList)
          .setOnItemClickListener((view, item, position) -> {
            EquityLinks linksDTO = equityBean.links.get(position);
            if (linksDTO != null) {
              //统计点击事件
              MultiJumpUtils.jump(linksDTO.uri, linksDTO.title);
              AnalyticsUtils.clickMineBanner(getActivity(),linksDTO.title);
            }
          }).startScroll();
    }
  }



  /**
   * 福利中心
   */
  private void getFuli(){
    FuliBean fuliBean = new FuliBean();
    fuliBean.state = "1";
    fuliBean.url = "https://welfare.example/html/welfareCentre.html?v=1&";
    handleNewsConentView(fuliBean);
  }

  /**
   * 加载福利
   */
  @SuppressLint("JavascriptInterface")
  private void handleNewsConentView(FuliBean fuliBean) {
    // A state of "0" or an empty url loads nothing, leaving mAgentWeb as it was.
    if (fuliBean != null && !TextUtils.isEmpty(fuliBean.url)) {
      if (TextUtils.equals(fuliBean.state, "0")) {
        return;
      }
      mAgentWeb = AgentWeb.with(getActivity())
          .setAgentWebParent((ViewGroup) getActivity().findViewById(R.id.layout_web), new LinearLayout.LayoutParams(-1, -1))
          .closeIndicator()
          .setWebChromeClient(mWebChromeClient)
          .setWebViewClient(mWebViewClient)
          .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
          .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
          .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
          .interceptUnkownUrl() //拦截找不到相关页面的Scheme
          .createAgentWeb()
          .ready()
          .go(fuliBean.url);
      // The Java object is registered under the name "android" after the page load starts, for
      // scripts in the loaded page to call.
      mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mAgentWeb, getActivity()));
    }
  }

  @OnClick({R.id.tv_invite_num, R.id.tv_invite_friend, R.id.ll_me_todey, R.id.ll_me_yesterday, R.id.ll_me_month, R.id.ll_me_lastmonth, R.id.ll_me_myorder, R.id.ll_me_teamorder,R.id.btn_msg,
      R.id.ll_me_meteam, R.id.ll_me_income_baobiao, R.id.iv_me_head, R.id.btn_me_tixian, R.id.rl_me_settinig, R.id.tv_open_set,R.id.rl_notice_close,R.id.fr_show_hide})
  public void onViewClicked(View view) {
    // One handler serves every id listed in @OnClick; an id has to appear in both that list and
    // this switch to react.
    switch (view.getId()) {
      case R.id.tv_invite_num:
        //拷贝
        if (AppApplication.getApplication().getAppDataManager().getUserToken() != null && AppApplication.getApplication().getAppDataManager().getUserToken().user != null && !TextUtils.isEmpty(AppApplication.getApplication().getAppDataManager().getUserToken().user.invite_code)) {
          ClipboardUtils.copyText(AppApplication.getApplication().getAppDataManager().getUserToken().user.invite_code);
          AppToastUtils.showShort("复制成功");
        }
        break;
        case R.id.fr_show_hide:
        // false means a user toggle, so the code flips between shown and masked.
        DealInviteCode(false);
        break;
      case R.id.tv_invite_friend:
        //"邀请好友"
        ActivityUtils.startActivity(InvitationActivity.class);
        AnalyticsUtils.clickInviteFriend(getActivity(),"Mine");
        break;
        case R.id.ll_me_yesterday:
        //收益报表（昨日）
        toStartBaoBiaoActivity("昨日");
        break;
      case R.id.ll_me_todey:
        //收益报表（今日）
        toStartBaoBiaoActivity("今日");
        break;
      case R.id.ll_me_month:
        //收益报表（本月）
        toStartBaoBiaoActivity("本月");
        break;
      case R.id.ll_me_lastmonth:
        //收益报表（上月）
        toStartBaoBiaoActivity("上月");
        break;
      case R.id.ll_me_myorder:
        //我的订单
        JumpUtils.goOrderData("1", "0");
        if (tvMyorderTip.getVisibility() == View.VISIBLE) {
          toClearTip("1");
        }
        break;
      case R.id.ll_me_teamorder:
        //团队订单
        JumpUtils.goOrderData("1", "1");
        if (tvTeamorderTip.getVisibility() == View.VISIBLE) {
          toClearTip("2");
        }
        break;
      case R.id.ll_me_meteam:
        //我的团队
        ActivityUtils.startActivity(MyTeamActivity.class);
        if (tvMyteamTip.getVisibility() == View.VISIBLE) {
          toClearTip("3");
        }
        break;
      case R.id.ll_me_income_baobiao:
        //收益报表
        toStartBaoBiaoActivity("今日");
        break;
      case R.id.iv_me_head:
        //"设置中心"
        ActivityUtils.startActivity(SettingActivity.class);
        break;
      case R.id.btn_me_tixian:
        //提现
        if (isBalance) {
          AppToastUtils.showShort(balanceTip);
        } else {
          ActivityUtils.startActivity(WithdrawActivity.class);
        }
        break;
      case R.id.btn_msg:
        handleMessageClick();
        break;
      case R.id.rl_me_settinig:
        // Opening settings from this entry also hides the new-version dot; the avatar tap opens
        // settings without touching it.
        imgNewVersionTip.setVisibility(View.GONE);
        ActivityUtils.startActivity(SettingActivity.class);
        break;
      case R.id.tv_open_set:
        NotificationUtil.goToSetNotification(getActivity());
        break;
      case R.id.rl_notice_close:
        // Hides the notification prompt only until the next onResume checks permission again.
        llOpenSetting.setVisibility(View.GONE);
        break;
    }
  }

  /**
   * The tab label is passed under "baobiao_tab"; the values sent are the four period labels used
   * in onViewClicked.
   */
  private void toStartBaoBiaoActivity(String msg){
    Bundle bundle = new Bundle();
    bundle.putString("baobiao_tab", msg);
    ActivityUtils.startActivity(bundle,getActivity(),IncomeBaoBiaoActivity.class);
  }

  /**
   * The dot and the count are both cleared locally before the message screen opens; the count
   * comes back only on a later 1002 event.
   */
  private void handleMessageClick(){
    imgNewMsgTip.setVisibility(View.GONE);
    tvMsgCount.setVisibility(View.GONE);
    tvMsgCount.setText("");
    ActivityUtils.startActivity(MessageActivity.class);
  }

  /**
   * 清除提醒小红点
   */
  private void toClearTip(String type) {
    int num = 0;
    if (TextUtils.equals(type, "1")) {
      tvMyorderTip.setText("");
      tvMyorderTip.setVisibility(View.GONE);
    }
    if (TextUtils.equals(type, "2")) {
      tvTeamorderTip.setText("");
      tvTeamorderTip.setVisibility(View.GONE);
      num = 1;
    }
    if (TextUtils.equals(type, "3")) {
      tvMyteamTip.setText("");
      tvMyteamTip.setVisibility(View.GONE);
      num = 2;
    }
    ApiManager.getInstance().requestUserCountReset(num, new SimpleCallBack<String>() {
      @Override
      public void onError(ApiException e) {
        LogUtils.d("error:" + e.getMessage());
      }

      @Override
      public void onSuccess(String response) {
        LogUtils.d("onSuccess:" + response);
      }
    });
  }

  /**
   * Delivered on the main thread so views can be updated directly. 1000 re-reads the user and
   * refreshes, 1001 only re-reads the user, 1005 only refreshes, 1002 updates the message count;
   * any other code is ignored.
   */
  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(PostEvent event) {
    switch (event.what) {
      case 1000:
        initPageUser();
        //去刷新数据
        RefreshInTime();
        break;
      case 1001:
        initPageUser();
        break;
      case 1005:
        RefreshInTime();
        break;
      case 1002:
        UserToken  userToken = AppApplication.getApplication().getAppDataManager().getUserToken();
        if(userToken!=null){
          // An empty formatted count hides the badge, otherwise the formatted text is shown;
          // tvMsgCount is checked for null before either.
          String number = DataFormatUtil.TipNumFormat(String.valueOf(userToken.message_count));
          if(TextUtils.isEmpty(number)){
            if(tvMsgCount!=null){
              tvMsgCount.setText("");
              tvMsgCount.setVisibility(View.GONE);
            }
          }else{
            if(tvMsgCount!=null){
              tvMsgCount.setText(number);
              tvMsgCount.setVisibility(View.VISIBLE);
            }
          }
        }
        break;
    }
  }

  /**
   * Runs only when isLogin() is true; unlike initPageData(null), no placeholders are applied when
   * logged out.
   */
  private void initPageUser() {
    if (AppApplication.getApplication().getAppDataManager().isLogin()) {
      initPageData(AppApplication.getApplication().getAppDataManager().getUserToken().user);
    }
  }

  @Override
  public void onDestroyView() {
    // Releases the embedded web view, if one was created, before the fragment's views are torn
    // down.
    if(mAgentWeb!=null){
      mAgentWeb.destroy();
    }
    super.onDestroyView();
  }
}
