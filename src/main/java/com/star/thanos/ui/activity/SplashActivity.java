/*
 * Shows a launch screen that sets the app status to 1, asks for runtime permissions and then,
 * outside debug builds, loads a full-screen splash ad from the TTAdNative SDK into the bound
 * container. Every ad outcome that leads on (load error, load timeout, no usable view, skip,
 * countdown end) calls goToMainActivity, which clears the container, starts MainActivity and
 * finishes this screen. mForceGoMain is set in onStop and read in onResume. Once the activity has
 * been stopped, for example after leaving through an ad, coming back to it goes straight to the
 * main page. Debug builds skip the ad entirely once the permission request answers.
 */
package com.star.thanos.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.star.thanos.R;
import com.star.thanos.config.AppConfig;
import com.star.thanos.utils.AnalyticsUtils;
import com.star.thanos.utils.AppStatusManager;
import com.star.thanos.utils.TTAdManagerHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class SplashActivity extends BaseActivity {

    /**
     * Slot id sent in the AdSlot. initView overwrites this starting value with the debug or
     * release id before any ad can be loaded.
     */
    private String mCodeId = "YOUR_SPLASH_CODE_ID";//开屏广告位id

    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3000;

    /**
     * Created in initView from the shared TTAdManagerHolder. loadSplashAd depends on it, which
     * holds because requestPermissions is only called after it is assigned.
     */
    private TTAdNative mTTAdNative;

    /**
     * Host for the ad's splash view. SplashActivity_ViewBinding sets it and sets it to null again
     * on unbind, which is why every use checks it for null first.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    //是否强制跳转到主页面
    private boolean mForceGoMain;

    /**
     * All permissions are requested together. The subscriber receives a single Boolean for the
     * whole set.
     */
    private static final String[] PERMISSION_LIST = new String[]{
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the status is already in place for anything the base class
        // does during creation.
        AppStatusManager.getInstance().setAppStatus(1);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        // AppConfig.DEBUG picks the debug slot id; any other build uses the release id.
        mCodeId=AppConfig.DEBUG?"YOUR_DEBUG_SPLASH_CODE_ID":"YOUR_SPLASH_CODE_ID";
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        requestPermissions();
    }

    @Override
    protected void onResume() {
        // False on the first resume, so the splash runs normally. Every resume after an onStop
        // goes directly to MainActivity.
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Nothing resets this flag, so it stays true for the rest of this activity's life.
        mForceGoMain = true;
    }

    /**
     * 请求所需权限，完成后加载开屏广告（调试时直接进入主页面）
     */
    private void requestPermissions() {
        new RxPermissions(this)
                .request(PERMISSION_LIST)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // This runs whether or not the permissions were granted. Release builds
                        // load the ad and debug builds go straight to the main page.
                        if (!AppConfig.DEBUG) {
                            loadSplashAd();
                        } else {
                            goToMainActivity();
                        }
                    }
                });
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        //获取屏幕宽高
        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight();
        // Deep links are allowed, and the requested image size is fixed at 1080 by 1920 pixels.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // AD_TIME_OUT (3000) is the last argument. If loading takes longer than that, the SDK
        // calls onTimeout instead of onSplashAdLoad.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                // On a load failure the user moves on at once, and the SDK's message is sent to
                // analytics and the log.
                goToMainActivity();
                AnalyticsUtils.splashAdError(SplashActivity.this, message);
                LogUtils.d("loadSplashAd error:" + message);
            }

            @MainThread
            @Override
            public void onTimeout() {
                LogUtils.d("开屏广告加载超时");
                goToMainActivity();
                AnalyticsUtils.splashAdTimeOut(SplashActivity.this);
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                LogUtils.d("开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                View view = ad.getSplashView();
                // The ad view is shown only if the SDK returned one, the container is still bound
                // and the activity is not finishing. Otherwise the user goes to the main page
                // immediately.
                if (view != null && mSplashContainer != null && !SplashActivity.this.isFinishing()) {
                    // Clearing first keeps at most one splash view in the container.
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                } else {
                    goToMainActivity();
                }

                // Skip and countdown end both lead to the main page. Click and show are only
                // reported to analytics and logged.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        AnalyticsUtils.splashAdClick(SplashActivity.this);
                        LogUtils.d("onAdClicked");
                        LogUtils.d("开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        AnalyticsUtils.splashAdShow(SplashActivity.this);
                        LogUtils.d("onAdShow");
                        LogUtils.d("开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        goToMainActivity();
                        AnalyticsUtils.splashAdSkip(SplashActivity.this);
                        LogUtils.d("onAdSkip");
                        LogUtils.d("开屏广告跳过");
                    }

                    @Override
                    public void onAdTimeOver() {
                        goToMainActivity();
                        AnalyticsUtils.splashAdTimeOver(SplashActivity.this);
                        LogUtils.d("onAdTimeOver");
                        LogUtils.d("开屏广告倒计时结束");
                    }
                });
                //下载类广告
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Per-listener flag, so "downloading" is logged once on the first progress
                        // callback rather than on every one.
                        boolean hasShow = false;
                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                LogUtils.d("下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtils.d("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtils.d("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            LogUtils.d("下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            LogUtils.d("安装完成...");
                        }

                        @Override
                        public void onIdle() {

                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * 跳转到主页面
     */
    private void goToMainActivity() {
        // The null check covers calls that arrive after the bindings have been cleared.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        // MainActivity is started before this screen finishes, so pressing Back from the main page
        // does not return to the splash.
        ActivityUtils.startActivity(MainActivity.class);
        this.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

}
