/*
 * Sets up the process-wide services when the Android application is created, and exposes them
 * through static and instance getters. onCreate runs its steps in a fixed order: exception
 * capture, UI widgets, utilities and the named preferences store first, then the database and
 * AppDataManager, then the SDKs, HTTP client, push receiver and foreground listener.
 * AppDataManager reads the preferences store while it is built, so it must come after that store
 * is created. The static application and spUtils fields are null until onCreate assigns them. The
 * video cache proxy is built lazily on the first getProxy call.
 */
package com.star.thanos.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.readystatesoftware.chuck.ChuckInterceptor;
import com.star.thanos.R;
import com.star.thanos.config.AppConfig;
import com.star.thanos.dao.ORMLiteHelper;
import com.star.thanos.network.TokenInterceptor;
import com.star.thanos.utils.BaseConfigManager;
import com.star.thanos.utils.CommissionRateManager;
import com.star.thanos.utils.EventManager;
import com.star.thanos.utils.LeakUtil;
import com.star.thanos.utils.MultiJumpUtils;
import com.star.thanos.utils.TTAdManagerHolder;
import com.star.thanos.utils.UniException;
import com.star.thanos.utils.VideoPreCacheManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.xuexiang.xui.UIConfig;
import com.xuexiang.xui.XUI;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.converter.SerializableDiskConverter;
import com.zhouyou.http.cookie.CookieManger;
import com.zhouyou.http.model.HttpParams;

public class AppApplication extends BaseApplication {
    /**
     * Named preferences store returned by getSPUtils; it is separate from the default SPUtils
     * instance that the version check at the end of onCreate reads and writes.
     */
    private static SPUtils spUtils;
    /**
     * Assigned first in onCreate so that callbacks registered later, such as the foreground
     * listener, can reach this instance through getApplication.
     */
    private static AppApplication application;
    private IWXAPI mIWXAPI;
    /**
     * Built on the first getProxy call and reused by every later call.
     */
    private HttpProxyCacheServer proxy; // 控制缓存

    public MobPushReceiver mobPushReceiver = null; // 初始化推送
    /**
     * Set to true only by the SDK's success callback; it stays false while initialization is
     * pending or after failures.
     */
    public boolean alibcTradeSDKSuccess = false;

    private AppDataManager appDataManager;
    /**
     * Created in initMobPush after the receiver is registered; the receiver's two notification
     * callbacks post their messages to it.
     */
    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // 捕获全局异常
        UniException.getInstance(this).init();
        // 初始化控件
        XUI.init(this);
        XUI.debug(AppConfig.LOG);
        // Sets the app-wide empty-state image and text used by the UI library's state layouts.
        UIConfig.getInstance().getStateLayoutConfig().emptyImageRes = com.star.thanos.R.mipmap.nodata;
        UIConfig.getInstance().getStateLayoutConfig().emptyMessageRes = com.star.thanos.R.string.no_data;
        // 初始化工具类
        Utils.init(this);
        // 初始化sp工具类
        spUtils = SPUtils.getInstance("SP_VEKE");
        // 初始化LogUtils日志工具类
        LogUtils.getConfig().setLogSwitch(AppConfig.LOG).setConsoleFilter(LogUtils.D).setGlobalTag("IMLZ");
        // 初始化数据库
        ORMLiteHelper.initInstance(this);
        // 初始化数据管理器
        appDataManager = new AppDataManager(this);
        // 初始化滑动返回
        BGASwipeBackHelper.init(this, null);

        // 初始化内存泄漏
        initLeak();
        // 初始化bugly
        initBugly();
        // 初始化http网络请求
        initEasyHttp();
        // 初始化百川sdk
        initBaiChuangSDK();
        // 初始化推送
        initMobPush();
        // 注册微信
        registToWX();
        // 初始化登录
        initUmeng();
        // 初始化穿山甲
        TTAdManagerHolder.init(this);
        //基础配置
        BaseConfigManager.getInstance().initBaseConfig();
        //配置佣金率
        CommissionRateManager.getInstance().initRateConfig();

        //监听后台首页
        intiAppStatusChange();

        //版本升级清空缓存
        int lastVersion = SPUtils.getInstance().getInt("APP_LAST_VERSION", 0);
        // Clears the HTTP cache only on an upgrade. A stored 0 means first launch, so nothing is
        // cleared; stored 12 with current 13 clears, while stored 13 with current 13 does not.
        if (lastVersion > 0 && AppUtils.getAppVersionCode() > lastVersion) {
            EasyHttp.clearCache();
        }
        // Written on every launch so that the next start compares against this version.
        SPUtils.getInstance().put("APP_LAST_VERSION", AppUtils.getAppVersionCode());
    }


    /**
     * Posts event 1004 each time an activity comes to the foreground while a user is logged in;
     * background transitions do nothing. Any exception while registering is swallowed, leaving the
     * app without this listener.
     */
    protected void intiAppStatusChange() {
        try {
            AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
                @Override
                public void onForeground(Activity activity) {
                    if (getApplication().getAppDataManager().isLogin()) {
                        EventManager.post(1004);
                    }
                }

                @Override
                public void onBackground(Activity activity) {
                }
            });
        } catch (Exception e) {
        }

    }


    /**
     * 初始化Bugly
     */
    private void initBugly() {
        // 腾讯bugly，升级版本sdk 初始化-----------------------------------
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", AppConfig.DEBUG);
    }

    /**
     * 初始化登录
     */
    private void initUmeng() {
        // 初始化友盟登录--------------------------------------------
        UMConfigure.setLogEnabled(AppConfig.LOG);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
    }

    /**
     * 注册微信
     */
    private void registToWX() {
        // Creates the handle returned by getIWXAPI and registers the app id with it during
        // startup, before any screen can use it.
        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mIWXAPI.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 初始化网络请求框架
     */
    private void initEasyHttp() {
        // 必须调用初始化
        EasyHttp.init(this);
        // Empty parameter set, so addCommonParams contributes no fields.
        HttpParams commonParams = new HttpParams();
        // Configures the global client with 8000 ms read, write and connect timeouts and a retry
        // count of 0. It also sets a 50 MB (52,428,800-byte) disk cache stored with
        // SerializableDiskConverter, persistent cookies, and TokenInterceptor.
        EasyHttp.getInstance().debug("IMLZ", AppConfig.LOG)
                .setReadTimeOut(8000L)
                .setWriteTimeOut(8000L)
                .setConnectTimeout(8000L)
                .setRetryCount(0)
                .setRetryDelay(500)
                .setRetryIncreaseDelay(500)
                .setBaseUrl(AppConfig.BASE_URL)
                .setCacheDiskConverter(new SerializableDiskConverter())
                .setCacheMaxSize(50 * 1024 * 1024)//50M
                .setCacheVersion(1)
                .setCookieStore(new CookieManger(this))
                .addCommonParams(commonParams)
                .addInterceptor(new TokenInterceptor());

        // The Chuck inspection interceptor is added only in debug builds, after the shared
        // configuration above.
        if (AppConfig.DEBUG) {
            EasyHttp.getInstance().addInterceptor(new ChuckInterceptor(this));
        }
    }

    /**
     * 获取Application实例
     */
    public static AppApplication getApplication() {
        // Null until onCreate has started.
        return application;
    }

    public static SPUtils getSPUtils() {
        // Null until onCreate reaches its SPUtils step; AppDataManager reads it during
        // construction, which is why it is created after that step.
        return spUtils;
    }

    /**
     * 初始化 百川sdk + 第二次尝试
     */
    private boolean isFirstIinitBaiChuan = true;

    /**
     * Starts another asynchronous initialization without resetting isFirstIinitBaiChuan. If the
     * automatic retry was already used, a failure here is only logged.
     */
    public void againInitBaiChuangSDK() {
        initBaiChuangSDK();//重新尝试初始化
    }

    /**
     * Initializes the trade SDK asynchronously. Success sets alibcTradeSDKSuccess; the first
     * failure triggers exactly one automatic retry, because the flag is cleared before the
     * recursive call.
     */
    private void initBaiChuangSDK() {
        /**
         * 异步初始化，推荐使用这种方式进行初始化
         */
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                LogUtils.d("---------百川SDK初始化成功！！！");
                alibcTradeSDKSuccess = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.d("---------百川SDK初始化失败测试+++" + msg);
                if (isFirstIinitBaiChuan) {
                    isFirstIinitBaiChuan = false;
                    initBaiChuangSDK();//重新尝试初始化
                }
            }
        });

    }

    /**
     * 初始化推送配置
     */
    private void initMobPush() {
        // Tag, alias and custom-message callbacks only log. The two notification callbacks forward
        // the message to handler, with what 1 for arrival and what 2 for opening.
        mobPushReceiver = new MobPushReceiver() {
            // 自定义消息到达
            @Override
            public void onCustomMessageReceive(Context context, MobPushCustomMessage message) {
                LogUtils.d("onCustomMessageReceive:" + message.toString());
            }

            // 通知消息到达 app前台
            @Override
            public void onNotifyMessageReceive(Context context, MobPushNotifyMessage obj) {
                LogUtils.d("MobPush onNotifyMessageReceive:" + obj.toString());

                Message message = new Message();
                message.what = 1;
                message.obj = obj;
                handler.sendMessage(message);
            }

            // 通知消息打开回调
            @Override
            public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage obj) {
                LogUtils.d("MobPush onNotifyMessageOpenedReceive:" + obj.toString());
                Message message = new Message();
                message.what = 2;
                message.obj = obj;
                handler.sendMessage(message);
            }

            // 设置Tag回调
            @Override
            public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {
                LogUtils.d("onTagsCallback:" + operation + "  " + errorCode);
            }

            // 设置Alias回调
            @Override
            public void onAliasCallback(Context context, String alias, int operation, int errorCode) {
                LogUtils.d("onAliasCallback:" + alias + "  " + operation + "  " + errorCode);
            }
        };

        // 注册监听
        MobPush.addPushReceiver(mobPushReceiver);
        // Built on the thread running onCreate, so handleMessage runs on that thread's looper;
        // what 1 is only logged, and what 2 may trigger a jump.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    LogUtils.d("Callback Data:" + msg.obj);
                } else if (msg.what == 2) {
                    MobPushNotifyMessage message = (MobPushNotifyMessage) msg.obj;
                    // Follows the chain extras map, pushData string, parsed JSON, then its url
                    // field; a missing or empty value at any step ends handling without a jump.
                    // For example, pushData {"url":"abc"} calls MultiJumpUtils.jump("abc"), while
                    // {"id":1} does nothing.
                    if (message != null && message.getExtrasMap() != null && message.getExtrasMap().size() > 0) {
                        String pushData = (String) message.getExtrasMap().get("pushData");
                        if (!TextUtils.isEmpty(pushData)) {
                            JSONObject pushDataJson = JSON.parseObject(pushData);
                            Object urlValue = pushDataJson.get("url");
                            // Using toString accepts non-string url values, so a numeric url field
                            // of 5 becomes "5".
                            String url = urlValue == null ? null : urlValue.toString();
                            if (!TextUtils.isEmpty(url)) {
                                //推至跳转界面
                                MultiJumpUtils.jump(url);
                            }
                        }
                    }
                }
                // Returning false lets the Handler's own handleMessage run too; a plain Handler's
                // version does nothing.
                return false;
            }
        });

    }

    /**
     * 初始化内存泄漏框架
     */
    private void initLeak() {
        if (AppConfig.DEBUG) {
            LeakUtil.init(this);
        }
    }

    /**
     * 创建 {@link HttpProxyCacheServer}
     * app缓存的代理
     *
     * @param context context
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        // Takes the application context, so any Context works, but the cast requires that the
        // app's Application class is AppApplication.
        AppApplication app = (AppApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    /**
     * 创建 {@link HttpProxyCacheServer}
     * app缓存的代理
     */
    private HttpProxyCacheServer newProxy() {
        // Caps the video cache at 1 GB (1,073,741,824 bytes) in the directory supplied by
        // VideoPreCacheManager.
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 1024)       // 1 Gb for cache
                .cacheDirectory(VideoPreCacheManager.getVideoCacheDir())
                .build();
    }

    public AppDataManager getAppDataManager() {
        return appDataManager;
    }

    /**
     * 获取微信api
     */
    public IWXAPI getIWXAPI() {
        return mIWXAPI;
    }
}
