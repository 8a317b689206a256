/*
 * Base fragment that inflates its layout once and reuses the view. It binds optional RecyclerView,
 * SwipeRefreshLayout and status views, and funnels visibility changes from resume, pause, hide and
 * user-visible hints into one onVisibleChange callback. onActivityCreated sets up pull-to-refresh,
 * calls the subclass's initView, then may fire onFragmentFirstVisible; setUserVisibleHint can fire
 * it later, and isFirstVisible makes it fire at most once. Subclasses also get a no-network status
 * view with retry, a lazily built loading dialog and an event subscription held from onStart to
 * onDestroy.
 */
package com.star.thanos.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.star.thanos.R;
import com.star.thanos.data.bean.PostEvent;
import com.star.thanos.interfaces.IView;
import com.star.thanos.utils.EventManager;
import com.star.thanos.utils.SwipeRefreshHelper;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements IView {

    protected View rootView;
    Unbinder unbinder;
    /**
     * Optional bindings: each is left null when the layout lacks its id.
     */
    @BindView(R.id.recyclerView)
    @Nullable
    protected RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    @Nullable
    protected SwipeRefreshLayout mRefreshLayout;
    /**
     * 多种状态的 View 的切换
     */
    @BindView(R.id.fl_status_view)
    @Nullable
    protected MultipleStatusView mStatusView;

    private MiniLoadingDialog mMiniLoadingDialog = null;
    /**
     * 无网络
     */
    @Nullable
    private View mNoNetworkView;

    /**
     * 初始化布局
     *
     * @return 布局资源
     */
    protected abstract int getLayoutId();

    /**
     * 初始化视图
     */
    protected abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and bound only on the first call; later calls return the same view,
        // so state held in it survives view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
            unbinder = ButterKnife.bind(this, rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent, so a cached view still attached to an old container is
        // detached before being returned.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initSwipeRefresh();
        initView();

        // Covers a hint that became true before the view existed, when setUserVisibleHint returned
        // early.
        if (isFirstVisible && getUserVisibleHint()) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView the hint is only stored; onActivityCreated handles a pending first
        // visibility.
        if (rootView == null) {
            return;
        }
        if (isVisibleToUser && isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }

        callOnVisibleChange(isVisibleToUser);
    }

    /**
     * Last value passed to onVisibleChange; isHidden mirrors the latest onHiddenChanged.
     */
    public boolean isVisible;
    public boolean isHidden;
    private long lastCallTime;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reported before isHidden is updated; onResume skips its call while hidden.
        callOnVisibleChange(!hidden);

        isHidden = hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden) {
            callOnVisibleChange(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        callOnVisibleChange(false);
    }

    public void callOnVisibleChange(boolean visible) {
        long invalidInterval = System.currentTimeMillis() - lastCallTime;
        LogUtils.e(visible + "---->>callOnVisibleChange time:" + invalidInterval);
        // Drops a repeat of the same state within 100 ms. A false from onPause at 0 ms followed by
        // another false at 30 ms is ignored, but a false at 150 ms is passed on again; a changed
        // state always passes.
        if (isVisible != visible || invalidInterval >= 100) {
            lastCallTime = System.currentTimeMillis();
            isVisible = visible;
            onVisibleChange(visible);
        }
    }


    public void onVisibleChange(boolean visible) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered while started and unregistered in onDestroy; PostEvent messages arrive on the
        // main thread in onMessageEvent, which here only logs.
        EventManager.register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PostEvent message) {
        LogUtils.d("onMessageEvent");
    }


    private boolean isFirstVisible = true;

    /**
     * 初始化 SwipeRefreshLayout
     */
    private void initSwipeRefresh() {
        if (mRefreshLayout != null) {
            SwipeRefreshHelper.init(mRefreshLayout, new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Without a network the spinner is stopped and a toast is shown; onPullRefresh
                    // is still called in both cases.
                    if (!isNetworkConnect()) {
                        //没有网络,直接关闭下拉刷新
                        finishRefresh();
                        showNoNetworkTipsToast();
                    }
                    onPullRefresh();
                }
            });
        }
    }

    /**
     * 页面第一次显示的时候触发
     */
    protected void onFragmentFirstVisible() {
    }

    /**
     * 下拉刷新
     */
    public void onPullRefresh() {

    }

    /**
     * 开启下拉刷新
     */
    public void startRefresh() {
        SwipeRefreshHelper.controlRefresh(mRefreshLayout, true);
    }

    /**
     * 结束下拉刷新
     */
    public void finishRefresh() {
        SwipeRefreshHelper.controlRefresh(mRefreshLayout, false);
    }

    /**
     * 判断当前是否有网络连接
     */
    protected boolean isNetworkConnect() {
        return NetworkUtils.isConnected();
    }

    protected void showNoNetworkTipsToast() {
        ToastUtils.showLong(getString(R.string.no_network_connection));
    }

    /**
     * 显示网络断开的状态b布局
     */
    protected void showNoNetworkView() {
        if (mStatusView != null) {
            mStatusView.showNoNetwork();
            // Retry clicks go to onClickRetry, which by default just switches back to content.
            mStatusView.setOnRetryClickListener(view -> onClickRetry());
        }
    }

    /**
     * 隐藏网络断开的状态布局
     */
    protected void hideNoNetworkView() {
        if (mStatusView != null) {
            mStatusView.showContent();
        }
    }

    protected void onClickRetry() {
        hideNoNetworkView();
    }

    protected <T extends View> T findViewById(@IdRes int resId) {
        // Returns null instead of throwing when called before rootView exists.
        try {
            return rootView.findViewById(resId);
        } catch (Exception e) {
            return null;
        }
    }

    public MiniLoadingDialog getLoading() {
        // The dialog is built on first use and then reused; setCancelable lets the user dismiss
        // it.
        if (mMiniLoadingDialog == null) {
            mMiniLoadingDialog = WidgetUtils.getMiniLoadingDialog(getContext());
            mMiniLoadingDialog.setCancelable(true);
        }
        return mMiniLoadingDialog;
    }


    /**
     * 显示加载框
     */
    public void showLoading() {
        if (mMiniLoadingDialog == null) {
            mMiniLoadingDialog = WidgetUtils.getMiniLoadingDialog(getContext());
            mMiniLoadingDialog.setCancelable(true);
        }
        mMiniLoadingDialog.show();
    }

    /**
     * 关闭加载框
     */
    public void stopLoading() {
        // Does nothing if the dialog was never created.
        if (mMiniLoadingDialog != null) {
            mMiniLoadingDialog.dismiss();
        }
    }
}
