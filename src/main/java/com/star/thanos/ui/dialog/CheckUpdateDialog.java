/*
 * Update prompt that shows the version and summary from UpdateData, and is shown only when a
 * download URL is present. The confirm button downloads through the Pgyer SDK in debug builds.
 * Otherwise it opens the app-store page, and if no store is installed it opens the download URL
 * instead. A forced update cannot be cancelled and stays open after the click.
 */
package com.star.thanos.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.pgyersdk.update.PgyUpdateManager;
import com.star.thanos.R;
import com.star.thanos.config.AppConfig;
import com.star.thanos.data.bean.UpdateData;

/**
 * 检查有没有更新的弹窗
 */
public class CheckUpdateDialog extends BaseDialog {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private UpdateData updateData;

    public CheckUpdateDialog(@NonNull Activity activity, UpdateData updateData) {
        super(activity);
        this.updateData = updateData;
        setCanceledOnTouchOutside(false);
        // A forced update cannot be cancelled with the back key, and touches outside are always
        // ignored.
        setCancelable(!this.updateData.forced_update);
    }

    @Override
    protected void initView() {
        tvVersion.setText(updateData.version);
        tvContent.setText(updateData.summary);
    }

    @Override
    protected int provideViewId() {
        return R.layout.check_update_dialog;
    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        // For a forced update the dialog stays on screen so the user cannot skip it, but the
        // download still starts.
        if (!updateData.forced_update) {
            dismiss();
        }
        if (AppConfig.DEBUG) {
            PgyUpdateManager.downLoadApk(updateData.download_url);
        } else {
            updateApp(updateData.download_url);
        }
    }

    @Override
    public void show() {
        // TextUtils.isEmpty treats null and "" alike, so either URL value means show does nothing.
        if (!TextUtils.isEmpty(updateData.download_url)) {
            super.show();
        }
    }

    /**
     * 跳转应用商店更新,如没有应用商店，打开链接到默认浏览更新
     *
     * @param url
     */
    private void updateApp(String url) {
        try {
            String packagename = activity.getPackageName();
            Intent intent2 = new Intent(Intent.ACTION_VIEW);
            // If no app handles a market: link, startActivity throws ActivityNotFoundException and
            // the catch opens the plain download URL instead.
            intent2.setData(Uri.parse("market://details?id=" + packagename));
            activity.startActivity(intent2);
        } catch (Exception e) {
            openLink(url);
        }
    }

    /**
     * 打开链接
     *
     * @param url
     */
    private void openLink(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception ex) {

        }
    }


}
