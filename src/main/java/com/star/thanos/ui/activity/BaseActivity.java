/*
 * Base class for the app's screens. onCreate sets up swipe-back and checks the app status; if the
 * status reads -1 it opens the splash screen and stops. Otherwise it sets the subclass layout,
 * applies the immersive status bar, binds the optional views, wires pull-to-refresh, calls
 * initView and then applies mStatusBarLightMode. A subclass therefore supplies getLayoutId and
 * initView, and may set mStatusBarLightMode inside initView. The refresh layout, status view and
 * title bar stay null when the layout lacks them, so each helper that uses them checks first.
 * Event registration runs from onStart to onDestroy, and one loading dialog, created lazily, backs
 * showLoading, getLoading and stopLoading.
 */
package com.star.thanos.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.star.thanos.R;
import com.star.thanos.data.bean.PostEvent;
import com.star.thanos.utils.AppStatusManager;
import com.star.thanos.utils.EventManager;
import com.star.thanos.utils.SwipeRefreshHelper;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: BaseActivity
 */
public abstract class BaseActivity extends AppCompatActivity implements BGASwipeBackHelper.Delegate{
    /**
     * 上下文
     */
    public Activity mContext;

    /**
     * 下拉刷新
     */
    @Nullable
    @BindView(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;

    /**
     * 列表
     */
    @Nullable
    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;

    /**
     * 状态布局
     */
    @Nullable
    @BindView(R.id.fl_status_view)
    protected MultipleStatusView mStatusView;

    /**
     * 标题栏
     */
    @Nullable
    @BindView(R.id.xui_titlebar)
    protected TitleBar mTitleBar;

    /**
     * 视图布局
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 设置状态栏字体颜色：-1 不设置
     * 0:黑色主题
     * 1:白色主题
     */
    protected int mStatusBarLightMode = -1;

    /**
     * 支持滑动返回
     */
    protected BGASwipeBackHelper mSwipeBackHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The helper is created ahead of super.onCreate. When a subclass returns false from
        // isSupportSwipeBack, mSwipeBackHelper stays null, and both onBackPressed and
        // onSwipeBackLayoutExecuted then skip the helper.
        if (isSupportSwipeBack()) {
            initSwipeBackFinish();  // init swipeback
        }

        super.onCreate(savedInstanceState);

        // 应用状态异常时回到启动页
        int status = AppStatusManager.getInstance().getAppStatus();
        // On this path the method returns before setContentView, so initView, the view binding and
        // the mContext assignment below never run.
        if (status == -1) {
            Intent intent = new Intent(BaseActivity.this, SplashActivity.class);
            startActivity(intent);

            finish();

            return;
        }


        mContext = this;

        setContentView(getLayoutId());

        // 初始化沉浸式状态栏
        initImmersionbar();

        // Binding must follow setContentView so the annotated ids exist. It comes before
        // initSwipeRefresh and initView because both read the bound fields.
        ButterKnife.bind(this);

        //初始化下拉刷新
        initSwipeRefresh();

        // 初始化View
        initView();

        // 设置状态栏主题
        initStatusBarMode();
    }

    /**
     * 动态设置状态栏主题
     */
    protected void initStatusBarMode() {
        // The default -1 leaves the status bar as ImmersionBar set it. Any value other than 0 or 1
        // is ignored as well.
        if (mStatusBarLightMode == -1) {
            return;
        }

        if (mStatusBarLightMode == 0) {
            StatusBarUtils.setStatusBarLightMode(this);
        } else if (mStatusBarLightMode == 1) {
            StatusBarUtils.setStatusBarDarkMode(this);
        }
    }

    /**
     * 沉浸式状态栏
     */
    private void initImmersionbar() {
        ImmersionBar.with(this).init();
    }

    /**
     * 初始化下拉刷新
     */
    private void initSwipeRefresh() {
        // Without a refresh layout no listener is attached, so onPullRefresh is never called by a
        // pull gesture.
        if (mRefreshLayout != null) {
            SwipeRefreshHelper.init(mRefreshLayout, new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    onPullRefresh();
                }
            });
        }
    }

    /**
     * 下拉刷新
     */
    protected void onPullRefresh() {
    }

    /**
     * 开始刷新
     */
    public void startRefresh() {
        SwipeRefreshHelper.controlRefresh(mRefreshLayout, true);
    }

    /**
     * 结束刷新
     */
    public void finishRefresh() {
        SwipeRefreshHelper.controlRefresh(mRefreshLayout, false);
    }


    /**
     * 判断是否有网络连接
     *
     * @return
     */
    protected boolean isNetworkConnect() {
        return NetworkUtils.isConnected();
    }

    /**
     * 显示没有网络toast
     */
    protected void showNoNetworkTipsToast() {
        ToastUtils.showLong(getString(R.string.no_network_connection));
    }

    /**
     * 显示没有网络View
     */
    protected void showNoNetworkView() {
        // The retry listener is set again on every call. By default a retry only switches back to
        // content, so a subclass overrides onClickRetry to reload.
        if (mStatusView != null) {
            mStatusView.showNoNetwork();
            mStatusView.setOnRetryClickListener(v -> onClickRetry());
        }
    }

    /**
     * 隐藏没有网络View
     */
    protected void hideNoNetworkView() {
        if (mStatusView != null) {
            mStatusView.showContent();
        }
    }

    /**
     * 没有网络View点击重试
     */
    protected void onClickRetry() {
        hideNoNetworkView();
    }

    /**
     * Eventbus事件
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PostEvent msg) {
        // The default handler only logs. Subclasses override it to react to PostEvent messages,
        // which arrive on the main thread.
        LogUtils.d("onMessageEvent");
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registration happens on every onStart. The only unregister call is in onDestroy.
        EventManager.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so the analytics agent sees each
        // resume–pause span.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventManager.unregister(this);

        // Any loading dialog still showing is dismissed when the screen is destroyed. Exceptions
        // from this cleanup are caught and ignored.
        try {
            stopLoading();
            System.gc();
        }catch (Exception e) {

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * init swipeback
     */
    private void initSwipeBackFinish() {
        // The activity passes itself as both host and delegate. The slide callbacks and
        // isSupportSwipeBack below are therefore answered by this class or its overrides.
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);

        // 设置滑动返回是否可用
        mSwipeBackHelper.setSwipeBackEnable(true);
        // 设置是否仅仅跟踪左侧边缘的滑动返回
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(true);
        // 设置是否是微信滑动返回样式
        mSwipeBackHelper.setIsWeChatStyle(true);
        // 设置阴影资源 id
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        // 设置是否显示滑动返回的阴影效果
        mSwipeBackHelper.setIsNeedShowShadow(true);
        // 设置阴影区域的透明度是否根据滑动的距离渐变
        mSwipeBackHelper.setIsShadowAlphaGradient(true);
    }

    /**
     * 正在滑动返回
     *
     * @param slideOffset 从 0 到 1
     */
    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {
    }

    /**
     * 没达到滑动返回的阈值，取消滑动返回动作，回到默认状态
     */
    @Override
    public void onSwipeBackLayoutCancel() {
    }

    /**
     * 滑动返回执行完毕，销毁当前 Activity
     */
    @Override
    public void onSwipeBackLayoutExecuted() {
        if (mSwipeBackHelper != null) {
            // The helper carries out the close once the slide gesture has passed its threshold.
            mSwipeBackHelper.swipeBackward();
        }
    }

    /**
     * 是否支持滑动返回。这里在父类中默认返回 true 来支持滑动返回，如果某个界面不想支持滑动返回则重写该方法返回 false 即可
     *
     * @return
     */
    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // With no helper, the default back handling runs. A back press during a slide is dropped.
        // Otherwise the helper's backward() closes the screen in place of super.onBackPressed.
        if (mSwipeBackHelper == null) {
            super.onBackPressed();
            return;
        }
        // 正在滑动返回的时候取消返回按钮事件
        if (mSwipeBackHelper.isSliding()) {
            return;
        }
        mSwipeBackHelper.backward();
    }

    /**
     * 初始化标题栏
     *
     * @param title
     */
    protected void initTitleBar(String title) {
        SpannableStringBuilder sb = new SpannableStringBuilder(title);

        initTitleBar(sb);
    }

    /**
     * 初始化标题栏
     *
     * @param builder
     */
    protected void initTitleBar(SpannableStringBuilder builder) {
        if (mTitleBar == null) {
            return;
        }

        // An empty title leaves the bar's current text. The left button is wired to onBackPressed
        // in every case, so a subclass that overrides back handling also changes this button.
        if (!TextUtils.isEmpty(builder)) {
            mTitleBar.setTitle(builder);
        }

        mTitleBar.setLeftClickListener(v -> {
            onBackPressed();
        });
    }

    //loading
    private MiniLoadingDialog mMiniLoadingDialog = null;
    /**
     * getLoading and showLoading build the same dialog in the same way, from mContext and
     * cancelable. Whichever runs first creates it, and later calls reuse it.
     */
    public MiniLoadingDialog getLoading(){
        if (mMiniLoadingDialog == null) {
            mMiniLoadingDialog = WidgetUtils.getMiniLoadingDialog(mContext);
            mMiniLoadingDialog.setCancelable(true);
        }

        return mMiniLoadingDialog;
    }

    public void showLoading(){
        if (mMiniLoadingDialog == null) {
            mMiniLoadingDialog = WidgetUtils.getMiniLoadingDialog(mContext);
            mMiniLoadingDialog.setCancelable(true);
        }
        mMiniLoadingDialog.show();
    }

    public void stopLoading(){
        // Does nothing when no dialog was ever created. onDestroy relies on this.
        if (mMiniLoadingDialog != null){
            mMiniLoadingDialog.dismiss();
        }
    }
}
