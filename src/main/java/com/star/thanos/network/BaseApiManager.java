package com.star.thanos.network;

import com.star.thanos.data.bean.UserToken;
import com.star.thanos.ui.AppApplication;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.model.HttpParams;

import java.util.Map;

/**
 * Request plumbing shared by ApiManager: path templates, and the headers and params every call carries.
 */
public class BaseApiManager {

    protected String getPathUrl(String path) {
        return path;
    }

    /**
     * Fills each {name} placeholder of the template with its value from params.
     */
    protected String getPathUrl(String path, Map<String, String> params) {
        String url = path;
        for (Map.Entry<String, String> e : params.entrySet()) {
            url = url.replace("{" + e.getKey() + "}", String.valueOf(e.getValue()));
        }
        return url;
    }

    /**
     * The bearer token of the stored login, when there is one.
     */
    protected HttpHeaders getCommonHeaders(HttpParams params) {
        HttpHeaders headers = new HttpHeaders();
        if (AppApplication.getApplication().getAppDataManager().isLogin()) {
            UserToken userToken = AppApplication.getApplication().getAppDataManager().getUserToken();
            headers.put("authorization", "Bearer " + userToken.token.access_token);
        }
        return headers;
    }

    protected HttpParams getCommmonParams(HttpParams params) {
        return params;
    }
}
