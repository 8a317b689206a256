package com.star.thanos.network;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

/**
 * Entry point of ApiManager's requests, on the EasyHttp set up in AppApplication.
 */
public class HttpManager {

    public static GetRequest get(String url) {
        return EasyHttp.get(url);
    }

    public static PostRequest post(String url) {
        return EasyHttp.post(url);
    }
}
