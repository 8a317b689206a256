package com.star.thanos.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Html;

import com.blankj.utilcode.util.SPUtils;
import com.star.thanos.data.bean.Agreement;

public class DialogManager {

    /**
     * Privacy agreement popup. Agreeing stores its version under "user_agreement_dialog_serial",
     * which MainActivity sends next time, so the same version is not shown again.
     */
    public static void showAgreenmentDialog(Activity activity, Agreement agreement) {
        if (activity == null || activity.isFinishing() || agreement == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(agreement.title)
                .setMessage(Html.fromHtml(agreement.content == null ? "" : agreement.content))
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) ->
                        SPUtils.getInstance().put("user_agreement_dialog_serial", agreement.version))
                .setNegativeButton("不同意", null)
                .show();
    }
}
