package com.star.thanos.utils;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.data.bean.PubGoodsGroup;
import com.star.thanos.data.bean.UpdateData;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.dialog.CheckUpdateDialog;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

public class CommonUtils {
    private static final int SMS_WAIT_SECONDS = 60;
    private static CountDownTimer sSmsTimer;

    /**
     * Asks the server for the latest version and shows CheckUpdateDialog when it is newer than the
     * installed versionName. With showTip (from Settings) a toast reports "latest" or the error.
     */
    public static void checkUpdate(Activity activity, boolean showTip) {
        ApiManager.getInstance().requestCheckUpdate(new SimpleCallBack<UpdateData>() {
            @Override
            public void onError(ApiException e) {
                if (showTip) {
                    AppToastUtils.showShort(e.getMessage());
                }
            }

            @Override
            public void onSuccess(UpdateData data) {
                if (activity.isFinishing()) {
                    return;
                }
                if (data != null && compareVersion(data.version, AppUtils.getAppVersionName()) > 0) {
                    new CheckUpdateDialog(activity, data).show();
                } else if (showTip) {
                    AppToastUtils.showShort("已是最新版本");
                }
            }
        });
    }

    /**
     * Compares dotted versions part by part as numbers, ignoring non-digits: "1.2.10" > "1.2.9".
     */
    static int compareVersion(String v1, String v2) {
        String[] a = (v1 == null ? "" : v1).replaceAll("[^0-9.]", "").split("\\.");
        String[] b = (v2 == null ? "" : v2).replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length && !a[i].isEmpty() ? Long.parseLong(a[i]) : 0;
            long y = i < b.length && !b[i].isEmpty() ? Long.parseLong(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * Sets the adapter view type of every goods item, in both data and list.
     */
    public static void setGoodsItemType(PubGoodsGroup group, int itemType) {
        setGoodsItemType(group, 0, Integer.MAX_VALUE, itemType);
    }

    /**
     * Sets the view type of the items in positions [from, to), in both data and list.
     */
    public static void setGoodsItemType(PubGoodsGroup group, int from, int to, int itemType) {
        if (group == null) {
            return;
        }
        setItemType(group.data, from, to, itemType);
        setItemType(group.list, from, to, itemType);
    }

    private static void setItemType(List<PubGoodsBean> goods, int from, int to, int itemType) {
        if (goods == null) {
            return;
        }
        for (int i = Math.max(0, from); i < Math.min(to, goods.size()); i++) {
            if (goods.get(i) != null) {
                goods.get(i).itemType = itemType;
            }
        }
    }

    /**
     * The view's measured width (isWidth) or height when laid out without constraints.
     */
    public static int getMeasureHW(View view, boolean isWidth) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return isWidth ? view.getMeasuredWidth() : view.getMeasuredHeight();
    }

    /**
     * SMS code button countdown: disabled and showing the seconds left, then re-enabled.
     */
    public static void countTime(Context context, TextView textView) {
        cancelTimer();
        textView.setEnabled(false);
        textView.setText(SMS_WAIT_SECONDS + "s");
        sSmsTimer = new CountDownTimer(SMS_WAIT_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                resetSend(context, textView);
            }
        }.start();
    }

    /**
     * Stops the countdown and lets the user request a code again.
     */
    public static void resetSend(Context context, TextView textView) {
        cancelTimer();
        textView.setEnabled(true);
        textView.setText("重新获取");
    }

    private static void cancelTimer() {
        if (sSmsTimer != null) {
            sSmsTimer.cancel();
            sSmsTimer = null;
        }
    }
}
