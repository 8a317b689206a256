/*
 * Keeps the CommissionRate in the preference store under "commision_rate_json" and in the
 * application's data manager, following the same cache-then-request pattern as the base config.
 * Unlike that pattern, reading an empty cache yields the built-in defaults, so initRateConfig
 * publishes a non-null rate in that case. The server response then replaces the cached and
 * published rate.
 */
package com.star.thanos.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.star.thanos.data.bean.CommissionRate;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.AppApplication;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class CommissionRateManager {
    private static CommissionRateManager instance;

    public static CommissionRateManager getInstance() {
        if (instance == null) {
            instance = new CommissionRateManager();
        }

        return instance;
    }

    public void initRateConfig() {

        CommissionRate rate = getBaseConfigFromSP();

        AppApplication.getApplication().getAppDataManager().setCommissionRate(rate);

        requestUserCommissionRate();
    }

    /**
     * Returns null only when stored JSON exists but fails to parse; an empty or missing entry
     * yields normalCommissionRate.
     */
    public CommissionRate getBaseConfigFromSP() {
        String json = AppApplication.getSPUtils().getString("commision_rate_json", null);
        if (!TextUtils.isEmpty(json)) {
            try {
                CommissionRate commissionRate = GsonUtils.fromJson(json, CommissionRate.class);
                return commissionRate;
            } catch (Exception e) {
                return null;
            }
        }
        return normalCommissionRate();
    }

    private void requestUserCommissionRate() {
        ApiManager.getInstance().requestUserCommissionRate(new SimpleCallBack<CommissionRate>() {
            @Override
            public void onError(ApiException e) {
                // Because an empty cache reads as defaults, this branch saves defaults only when
                // the stored JSON is unparseable.
                if (getBaseConfigFromSP() == null) {
                    saveCommissionRate(normalCommissionRate());
                }
                LogUtils.d("getCommissionRate error:" + e.getMessage());
            }

            @Override
            public void onSuccess(CommissionRate response) {
                // A null body is replaced by the defaults, so a success always overwrites the
                // cache.
                if (response == null) {
                    response = normalCommissionRate();
                }
                saveCommissionRate(response);
            }
        });
    }

    public void saveCommissionRate(CommissionRate rate) {
        if (rate != null) {
            AppApplication.getSPUtils().put("commision_rate_json", GsonUtils.toJson(rate), true);

            AppApplication.getApplication().getAppDataManager().setCommissionRate(rate);
        }
    }

    public CommissionRate normalCommissionRate() {
        // Rates are kept as decimal strings with six places, not as numbers.
        CommissionRate rateInfo = new CommissionRate();
        rateInfo.subsidyRate = "0.035520";
        rateInfo.estimateRate = "0.320000";
        rateInfo.upgradeRate = "0.503680";
        return rateInfo;
    }
}
