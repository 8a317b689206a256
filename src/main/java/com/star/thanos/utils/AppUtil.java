package com.star.thanos.utils;

import android.text.TextUtils;

import com.star.thanos.data.bean.UserToken;
import com.star.thanos.ui.AppApplication;

public class AppUtil {

    /**
     * True when there is no logged-in user or the user has no invite code.
     */
    public static boolean isNoInviteCode() {
        UserToken userToken = AppApplication.getApplication().getAppDataManager().getUserToken();
        return userToken == null || userToken.user == null || TextUtils.isEmpty(userToken.user.invite_code);
    }
}
