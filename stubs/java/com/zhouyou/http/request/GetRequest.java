// Stand-in for RxEasyHttp (com.zhouyou.http) GetRequest: GET with the params in the query string.
package com.zhouyou.http.request;

import com.zhouyou.http.model.HttpParams;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    Request.Builder build(HttpUrl url, HttpParams all) {
        HttpUrl.Builder b = url.newBuilder();
        for (Map.Entry<String, String> e : all.urlParamsMap.entrySet()) b.addQueryParameter(e.getKey(), e.getValue());
        return new Request.Builder().url(b.build()).get();
    }
}
