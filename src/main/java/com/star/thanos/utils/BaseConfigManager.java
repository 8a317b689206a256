/*
 * Keeps the app's BasicConfig both as JSON in the app's preference store under "basicHeart_json"
 * and in the application's data manager. initBaseConfig first publishes whatever cached copy
 * parses, which may be null, then asks the server for a fresh one. The callback writes the result
 * to both places through saveBasicHeart. A null response body falls back to the built-in default.
 * So does a failed request, but only when no cached copy parses. The single instance is created on
 * the first getInstance call.
 */
package com.star.thanos.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.star.thanos.data.bean.BasicConfig;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.AppApplication;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class BaseConfigManager {

    private static BaseConfigManager instance;

    public static BaseConfigManager getInstance() {
        if (instance == null) {
            instance = new BaseConfigManager();
        }

        return instance;
    }

    public void initBaseConfig() {
        // Null when nothing is cached or the cached JSON fails to parse; the data manager then
        // holds null until the request below returns.
        BasicConfig basicConfig = getBaseConfigFromSP();
        AppApplication.getApplication().getAppDataManager().setBasicConfig(basicConfig);
        requestBaseConfig();
    }

    public BasicConfig getBaseConfigFromSP() {
        String json = AppApplication.getSPUtils().getString("basicHeart_json", null);
        if (!TextUtils.isEmpty(json)) {
            try {
                BasicConfig basicConfig = GsonUtils.fromJson(json, BasicConfig.class);
                return basicConfig;
            } catch (Exception e) {
                // A parse failure is treated the same as an empty cache.
                return null;
            }
        }
        return null;
    }

    private void requestBaseConfig() {
        ApiManager.getInstance().requestConfig(new SimpleCallBack<BasicConfig>() {
            @Override
            public void onError(ApiException e) {
                // Defaults are written only when no usable cached copy exists, so a good earlier
                // copy survives a failed request.
                if (getBaseConfigFromSP() == null) {
                    saveBasicHeart(normalBaseConfig());
                }

                LogUtils.d(e.getMessage());
            }

            @Override
            public void onSuccess(BasicConfig response) {
                LogUtils.d("requestBaseConfig success");
               if (response == null) {
                   response = normalBaseConfig();
               }

               saveBasicHeart(response);
            }
        });
    }

    public void saveBasicHeart(BasicConfig basicConfig) {
        // A null config is ignored, leaving both stores unchanged.
        if (basicConfig != null) {
            AppApplication.getSPUtils().put("basicHeart_json", GsonUtils.toJson(basicConfig), true);

            AppApplication.getApplication().getAppDataManager().setBasicConfig(basicConfig);
        }
    }

    public BasicConfig normalBaseConfig() {
        // The default config is parsed from embedded JSON holding protocol page addresses, share
        // text and an authorization address.
        String json = "{\"protocol\":{\"app\":\"http://static.shop.example/storage/protocol/app.html\",\"cps\":\"http://static.shop.example/storage/protocol/cps.html\",\"privacy\":\"http://static.shop.example/storage/protocol/privacy.html\",\"register\":\"http://static.shop.example/storage/protocol/register.html\"},\"share\":{\"content\":\"我正在使用即省APP，非常不错，赶紧下载体验吧~\"},\"taobao\":{\"auth_url\":\"https://oauth.m.taobao.com/authorize?client_id=YOUR_TAOBAO_APP_KEY&redirect_uri=http%3A%2F%2Fstatic.shop.example%2Fauth%2Ftaobao%2Fcallback&scope=&response_type=code&view=wap\"}}";

        return GsonUtils.fromJson(json, BasicConfig.class);
    }
}
