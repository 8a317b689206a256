/*
 * Hosts the app's main pager screen and runs start-up work around it: creation refreshes user info
 * and builds the pager, then after the first layout pass it checks for updates, fetches an ad
 * dialog, checks the user agreement and reads the push registration id. Every resume reads the
 * clipboard and, for text not seen before, asks the server to parse it, showing either a goods
 * dialog or a plain keyword search dialog. The preference keys last_share_content and
 * search_dialog_text decide which clipboard text counts as new. Push registration ids are kept in
 * the app data manager and bound to the server from the push callback, the user info reply and
 * EventBus events. Exiting needs two back presses within two seconds.
 */
package com.star.thanos.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.star.thanos.R;
import com.star.thanos.data.bean.AdBean;
import com.star.thanos.data.bean.Agreement;
import com.star.thanos.data.bean.PostEvent;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.data.bean.SearchAnalysis;
import com.star.thanos.data.bean.Token;
import com.star.thanos.data.bean.UserToken;
import com.star.thanos.interfaces.ISearchClickListener;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.goods.SearchListActivity;
import com.star.thanos.ui.adapter.MainPagerAdapter;
import com.star.thanos.ui.widget.GoodsSearchDialog;
import com.star.thanos.ui.widget.ScrollableViewPager;
import com.star.thanos.ui.widget.dialog.AdDialog;
import com.star.thanos.ui.widget.dialog.SearchDialogV4;
import com.star.thanos.utils.AnalyticsUtils;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.ClipboardUtils;
import com.star.thanos.utils.CommissionRateManager;
import com.star.thanos.utils.CommonUtils;
import com.star.thanos.utils.DialogManager;
import com.star.thanos.utils.MultiJumpUtils;
import com.umeng.socialize.UMShareAPI;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    /**
     * Static, so the chosen page outlives this activity instance within the process: a recreated
     * MainActivity opens on the last selected page, and a fresh process starts on index 1.
     */
    public static int mSeletedPager = 1;

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always warns instead of exiting.
     */
    private long lastClickBackTime;


    @BindView(R.id.viewPager)
    public ScrollableViewPager scrollableViewPager;

    MainPagerAdapter pagerAdapter;

    /**
     * Dialog references are kept so that showing a new dialog can first dismiss the one still on
     * screen, leaving at most one of each kind.
     */
    private GoodsSearchDialog mGoodsSearchDialog;
    private SearchDialogV4 mSearchDialogV4;
    private Disposable mDisposableDetail = null;
    private AdDialog mAdDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        initPageView();
    }


    private void initPageView() {
        // Asynchronous and only sends a request when the user is logged in; false marks this as
        // the initial load rather than a refresh.
        requestUserInfo(false);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        scrollableViewPager.setAdapter(pagerAdapter);
        // Restores the page stored in the static field before the listener below starts updating
        // it.
        scrollableViewPager.setCurrentItem(mSeletedPager);
        scrollableViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the static field in step with the page the user is on, so the next
                // instance reopens here.
                mSeletedPager = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Posting to the decor view defers this work until the view is attached and laid out, so
        // dialogs and network work start after the pager is on screen.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                CommonUtils.checkUpdate(MainActivity.this, false);
                getAdDialogData();
                checkAgreement();
                setMobPush();

            }
        });

    }


    /**
     * Reads the clipboard and, only when the text is non-empty and differs from
     * last_share_content, sends it to the server for parsing; the reply decides between the goods
     * dialog and the keyword search dialog.
     */
    private void searchAnalysis() {
        String shareContent = "";
        boolean isNew = false;
        if (ClipboardUtils.getText() != null) {
            shareContent = String.valueOf(ClipboardUtils.getText()).trim();
            // Clipboard text that reads null in any letter case is treated as empty, which makes
            // isNew stay false.
            if (shareContent.equalsIgnoreCase("null"))
                shareContent = "";

            // Comparison ignores case: clipboard "  Abc " trims to "Abc", and a stored "abc" makes
            // it not new, so the method returns without any request.
            if (!TextUtils.isEmpty(shareContent) && !shareContent.equalsIgnoreCase(SPUtils.getInstance().getString("last_share_content", "")))
                isNew = true;
            else
                isNew = false;
        }

        if (!isNew)
            return;

        final String finalShareContent = shareContent;
        ApiManager.getInstance().requestSearchAnalysis(finalShareContent, new SimpleCallBack<PubGoodsBean>() {

            @Override
            public void onError(ApiException e) {
                // A failed parse falls back to the plain keyword dialog, which applies its own
                // newness checks.
                checkSearchQuan();
                AnalyticsUtils.tbcodeParseFail(MainActivity.this);
            }

            @Override
            public void onSuccess(PubGoodsBean pubGoodsBean) {
                if (pubGoodsBean != null) {
                    // For item type -1 a goods dialog is not shown; only a non-empty keyword leads
                    // anywhere.
                    if (pubGoodsBean.itemType == -1) {
                        if (!TextUtils.isEmpty(pubGoodsBean.keyword)) {
                            // The keyword is copied first because checkSearchQuan reads the
                            // clipboard again, so the search dialog then shows the keyword rather
                            // than the original text.
                            ClipboardUtils.copyText(pubGoodsBean.keyword);
                            checkSearchQuan();
                        }

                    } else {
                        showGoodSearchDialog(pubGoodsBean);
                        AnalyticsUtils.tbcodeParseSuccess(MainActivity.this);
                    }

                }

            }

        });
    }


    private void handleSearchAnalysis(SearchAnalysis mAnalysis) {
        if (mAnalysis != null) {
            PubGoodsBean pubGoodsBean = new PubGoodsBean();
            pubGoodsBean.title = mAnalysis.title;
            pubGoodsBean.mainPic = mAnalysis.pict_url;
            pubGoodsBean.id = "-1";
            pubGoodsBean.shopType = "1";
            pubGoodsBean.commissionAmount = "";
            pubGoodsBean.goodsId = mAnalysis.num_iid;
            showGoodSearchDialog(pubGoodsBean);
        }
    }

    /**
     * Sends the locally stored agreement serial ("0" if none) and shows the agreement dialog when
     * the server's version differs; the stored serial is not updated in this method.
     */
    private void checkAgreement() {
        String mAgreementSerial = SPUtils.getInstance().getString("user_agreement_dialog_serial", "0");
        ApiManager.getInstance().requestPopPrivacy(mAgreementSerial, new SimpleCallBack<Agreement>() {

            @Override
            public void onError(ApiException e) {
                LogUtils.d("error:" + e.getMessage());
            }

            @Override
            public void onSuccess(Agreement agreement) {
                if (agreement != null) {
                    // Both conditions are needed: a matching version (case ignored) or empty
                    // content shows nothing.
                    if (!mAgreementSerial.equalsIgnoreCase(agreement.version) && !TextUtils.isEmpty(agreement.content)) {
                        DialogManager.showAgreenmentDialog(MainActivity.this, agreement);
                    }
                }

            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            CommissionRateManager.getInstance().initRateConfig();
            // Above API level P the platform only lets the focused app read the clipboard, and
            // focus may not be granted yet in onResume, so the read waits 500 ms there.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                new Handler().postDelayed(
                        () -> searchAnalysis(),
                        500);
            } else {
                searchAnalysis();
            }
        } catch (Exception e) {

        }
    }

    private void refreshToken() {
        ApiManager.getInstance().requestUserRefresh(new SimpleCallBack<Token>() {

            @Override
            public void onError(ApiException e) {


            }

            @Override
            public void onSuccess(Token token) {

                try {
                    if (AppApplication.getApplication().getAppDataManager().isLogin()) {
                        UserToken mUserToken = AppApplication.getApplication().getAppDataManager().getUserToken();
                        if (mUserToken != null && mUserToken.token != null && !TextUtils.isEmpty(mUserToken.token.access_token) && !mUserToken.token.access_token.equalsIgnoreCase(token.access_token)) {
                            mUserToken.token.access_token = token.access_token;
                        }
                    }

                } catch (Exception ex) {

                }
            }

        });
    }

    /**
     * The ad dialog is shown only when the reply carries both an image and a target URL; errors
     * are only logged.
     */
    private void getAdDialogData() {
        ApiManager.getInstance().requestAdDialogData(new SimpleCallBack<AdBean>() {

            @Override
            public void onError(ApiException e) {
                LogUtils.d("getAdDialogData error:" + e.getMessage());
            }

            @Override
            public void onSuccess(AdBean adBean) {
                if (adBean != null && !TextUtils.isEmpty(adBean.image) && !TextUtils.isEmpty(adBean.url)) {
                    showAdDialog(adBean.image, adBean.title, adBean.url);
                    AnalyticsUtils.visitActivityDialog(MainActivity.this, adBean.title);
                }
            }

        });
    }

    private void showAdDialog(String picUrl, String pageName, String url) {
        initAdDialog(picUrl, pageName, url);
    }

    private void initAdDialog(String picUrl, String pageName, String url) {
        // Dismisses a still-visible ad dialog so a second reply cannot stack two dialogs.
        if (mAdDialog != null && mAdDialog.isShowing()) {
            mAdDialog.dismiss();
        }
        mAdDialog = new AdDialog(this, picUrl, pageName, value -> {

            // Jumps only when the dialog reports a non-empty value and the ad URL is non-empty;
            // the click is then reported to analytics.
            if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(url)) {
                MultiJumpUtils.jump(url);
                AnalyticsUtils.clickActivityDialog(this, pageName);
            }

        });
        mAdDialog.show();
    }

    private void showGoodSearchDialog(PubGoodsBean pubGoodsBean) {
        initGoodSearchDialog(pubGoodsBean);
    }

    private void initGoodSearchDialog(PubGoodsBean pubGoodsBean) {
        // Same replace-the-visible-dialog rule as the ad dialog.
        if (mGoodsSearchDialog != null && mGoodsSearchDialog.isShowing()) {
            mGoodsSearchDialog.dismiss();
        }
        mGoodsSearchDialog = new GoodsSearchDialog(this, pubGoodsBean, iSearchClickListener);
        mGoodsSearchDialog.show();
    }

    private ISearchClickListener iSearchClickListener = new ISearchClickListener() {

        @Override
        public void onClick(String url) {

            if (mDisposableDetail != null) {
                mDisposableDetail.dispose();
            }

        }

        @Override
        public void isDismiss() {

            if (mDisposableDetail != null) {
                mDisposableDetail.dispose();
            }

        }
    };


    /**
     * Shows a keyword search dialog for clipboard text that is non-empty and matches neither the
     * text last shown in this dialog nor last_share_content, both compared ignoring case.
     */
    private void checkSearchQuan() {

        String shareContent = "";
        boolean isNew = false;
        if (ClipboardUtils.getText() != null) {
            shareContent = String.valueOf(ClipboardUtils.getText()).trim();
            if (shareContent.equalsIgnoreCase("null"))
                shareContent = "";

            if (!TextUtils.isEmpty(shareContent)) {
                String searchDialogText = SPUtils.getInstance().getString("search_dialog_text", "");
                String mLastShareContent = SPUtils.getInstance().getString("last_share_content", "");
                // Example: clipboard "shoes", search_dialog_text "SHOES" gives no dialog;
                // clipboard "bag" with both keys different shows one.
                if (!shareContent.equalsIgnoreCase(searchDialogText) && !shareContent.equalsIgnoreCase(mLastShareContent)) {
                    isNew = true;
                } else
                    isNew = false;
            }


        }

        if (!isNew)
            return;


        if (mSearchDialogV4 != null && mSearchDialogV4.isShowing()) {
            mSearchDialogV4.dismiss();
        }
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("1");
        String finalShareContent = shareContent;
        mSearchDialogV4 = new SearchDialogV4(this, shareContent, arrayList, new ISearchClickListener() {

            @Override
            public void onClick(String url) {
                // Uses the captured clipboard text as the search keyword, opening
                // SearchListActivity with it under KEY_WORD.
                if (!TextUtils.isEmpty(finalShareContent)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_WORD", finalShareContent);
                    ActivityUtils.startActivity(bundle, SearchListActivity.class);

                    AnalyticsUtils.clickTextSearchDialog(MainActivity.this);
                }
            }

            @Override
            public void isDismiss() {

            }

        });
        // Storing the text before showing means the same clipboard content will not pop this
        // dialog again on the next resume.
        SPUtils.getInstance().put("search_dialog_text", shareContent);
        mSearchDialogV4.show();
    }

    /**
     * Saves the push registration id whenever one is returned, but binds it to the server only for
     * a logged-in user; otherwise binding waits for a later login path.
     */
    private void setMobPush() {
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String registrationId) {
                if (!TextUtils.isEmpty(registrationId)) {
                    LogUtils.d("RegistrationId:" + registrationId);
                    AppApplication.getApplication().getAppDataManager().setRegistrationId(registrationId);
                    if (AppApplication.getApplication().getAppDataManager().isLogin()) {
                        BindingPushId(registrationId);

                    }
                }

            }
        });
    }


    /**
     * Fetches the logged-in user's profile and saves it; isRefresh is passed through to
     * saveLoginInfo unchanged.
     */
    private void requestUserInfo(boolean isRefresh) {
        if (AppApplication.getApplication().getAppDataManager().isLogin()) {
            ApiManager.getInstance().requestUserInfo(new SimpleCallBack<UserToken>() {

                @Override
                public void onError(ApiException e) {
                    LogUtils.d("requestUserInfo onError");
                }

                @Override
                public void onSuccess(UserToken userToken) {
                    LogUtils.d("mainactivity requuserinfo...");
                    if (userToken != null) {
                        AppApplication.getApplication().getAppDataManager().saveLoginInfo(userToken, isRefresh);
                        // An empty push_id on the server's user record triggers a bind, but only
                        // when a registration id has already been stored locally.
                        if (userToken.user != null && TextUtils.isEmpty(userToken.user.push_id)) {
                            String registrationId = AppApplication.getApplication().getAppDataManager().getRegistrationId();
                            if (!TextUtils.isEmpty(registrationId)) {
                                BindingPushId(registrationId);
                            }
                        }
                    }
                }

            });
        }

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Exits only when this press comes within 2000 ms of the press that showed the toast.
        boolean isValid = false;
        long currentTime = System.currentTimeMillis();
        // Example: a toast at 10000 ms, then a press at 11500 gives 1500 < 2000 and exits; a press
        // at 12500 gives 2500, so the toast shows again and the timer restarts.
        if ((currentTime - lastClickBackTime) < 2000) {
            isValid = true;
        } else {
            AppToastUtils.showLong(getString(R.string.press_again_to_exit));
            lastClickBackTime = currentTime;
        }
        if (isValid) {
            ActivityUtils.finishAllActivities();
            // Killing the process after finishing all activities also drops static state, so
            // mSeletedPager is back to 1 on the next launch.
            android.os.Process.killProcess(android.os.Process.myPid());
        }

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PostEvent event) {
        // 1001 unregisters the app's push receiver if one is set. 1004 re-fetches user info with
        // the refresh flag. 1000 adds the receiver back and binds the stored registration id. Other codes are ignored.
        switch (event.what) {
            case 1001:
                if (AppApplication.getApplication().mobPushReceiver != null) {
                    MobPush.removePushReceiver(AppApplication.getApplication().mobPushReceiver);
                }
                break;
            case 1004:
                requestUserInfo(true);
                break;
            case 1000:
                if (AppApplication.getApplication().mobPushReceiver != null) {
                    MobPush.addPushReceiver(AppApplication.getApplication().mobPushReceiver);
                }
                BindingPushId(AppApplication.getApplication().getAppDataManager().getRegistrationId());

                break;
            default:
                break;
        }
    }

    /**
     * Sends the registration id to the server for the current user; success and failure are only
     * logged, with no retry.
     */
    private void BindingPushId(String pushId) {
        ApiManager.getInstance().requestBindingPush(pushId, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                LogUtils.d(e.getMessage());

            }

            @Override
            public void onSuccess(String str) {
                LogUtils.d("BindingPushId success");

            }

        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the UMeng share API so share or login flows started from this screen
        // receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        // Once the activity pauses, IS_FIRST_INIT reads false for any later reader; onDestroy
        // writes the same value.
        SPUtils.getInstance().put("IS_FIRST_INIT", false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        SPUtils.getInstance().put("IS_FIRST_INIT", false);
        super.onDestroy();
    }
}
