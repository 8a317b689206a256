/*
 * Gets WeChat credentials through the Umeng share SDK to bind a WeChat account. The three-argument
 * bindWechat may first delete the stored WeChat authorization, then calls the two-argument
 * overload. That overload requests platform info and wraps openid and access_token in a new User
 * passed to OperSuccess. Errors and cancels reach OperFailed with a retry message, and a null
 * callback is allowed everywhere.
 */
package com.star.thanos.utils;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;
import com.star.thanos.data.bean.User;
import com.star.thanos.interfaces.CommonCallBack;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMManager {
    //绑定微信
    public static void bindWechat(final Activity activity, boolean hasBind, final CommonCallBack commonCallBack) {
        // When already bound, the old WeChat authorization is deleted first, and a failed delete
        // still goes on to rebind. Cancelling the delete reports a failure to commonCallBack.
        if (hasBind) {
            //先删除授权
            UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    bindWechat(activity, commonCallBack);
                    LogUtils.d("UMShareAPI deleteOauth WEIXIN complete");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    bindWechat(activity, commonCallBack);
                    LogUtils.d("UMShareAPI deleteOauth WEIXIN onError");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    if (commonCallBack != null) {
                        commonCallBack.OperFailed("操作取消，请重试");
                    }
                }
            });
        } else {
            //再授权
            bindWechat(activity, commonCallBack);
        }
    }

    //微信绑定
    public static void bindWechat(final Activity activity, final CommonCallBack commonCallBack) {
        // getPlatformInfo runs the WeChat authorization and reports back through exactly one of
        // onComplete, onError or onCancel.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // A null result map counts as a failure.
                if (map == null) {
                    if (commonCallBack != null) {
                        commonCallBack.OperFailed("操作失败，请重试");
                    }
                    return;
                }
                // Missing keys leave openid or accessToken null, and OperSuccess is still called
                // with that User.
                String openId = map.get("openid");
                String accessToken= map.get("access_token");
                User user=new User();
                user.openid=openId;
                user.accessToken=accessToken;
                if (commonCallBack != null) {
                    commonCallBack.OperSuccess(user);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (commonCallBack != null) {
                    commonCallBack.OperFailed("操作失败，请重试");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (commonCallBack != null) {
                    commonCallBack.OperFailed("操作取消，请重试");
                }
            }
        });
    }
}
