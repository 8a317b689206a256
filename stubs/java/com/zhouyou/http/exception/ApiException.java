// Stand-in for RxEasyHttp (com.zhouyou.http) ApiException: the server's msg or a readable client-side failure.
package com.zhouyou.http.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

public class ApiException extends Exception {
    /**
     * Only a message is kept; the library's ApiException also carries an error code for each
     * failure type.
     */
    public ApiException(String msg) {
        super(msg);
    }

    public static ApiException handle(Throwable e) {
        if (e instanceof ApiException) return (ApiException) e;
        if (e instanceof SocketTimeoutException) return new ApiException("连接超时");
        if (e instanceof UnknownHostException) return new ApiException("无法解析该域名");
        if (e instanceof SSLException) return new ApiException("证书验证失败");
        if (e instanceof IOException) return new ApiException("连接失败");
        if (e instanceof JsonParseException) return new ApiException("解析错误");
        if (e instanceof ClassCastException) return new ApiException("类型转换错误");
        if (e instanceof NullPointerException) return new ApiException("NullPointerException");
        return new ApiException("未知错误");
    }
}
