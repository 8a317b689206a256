// Stand-in for RxEasyHttp (com.zhouyou.http) ApiException: server code/msg or a readable client-side failure.
package com.zhouyou.http.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ApiException handle(Throwable e) {
        if (e instanceof ApiException) return (ApiException) e;
        if (e instanceof SocketTimeoutException) return new ApiException(1005, "连接超时");
        if (e instanceof UnknownHostException) return new ApiException(1009, "无法解析该域名");
        if (e instanceof SSLException) return new ApiException(1004, "证书验证失败");
        if (e instanceof IOException) return new ApiException(1002, "连接失败");
        if (e instanceof JsonParseException) return new ApiException(1001, "解析错误");
        if (e instanceof ClassCastException) return new ApiException(1007, "类型转换错误");
        if (e instanceof NullPointerException) return new ApiException(1010, "NullPointerException");
        return new ApiException(1000, "未知错误");
    }
}
