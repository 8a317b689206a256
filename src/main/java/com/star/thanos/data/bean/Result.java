/*
 * Response wrapper over the http library's ApiResult that adds current_time. isOk treats only code
 * 0 as success, so a code of 200 counts as failure.
 */
package com.star.thanos.data.bean;

import com.zhouyou.http.model.ApiResult;

import java.io.Serializable;

/**
 * 接口返回结果
 */
public class Result<T> extends ApiResult<T> implements Serializable {
    public String current_time;

    @Override
    public boolean isOk() {
        return getCode() == 0;
    }

    @Override
    public String toString() {
        // Labels the code as error_code and the data as result when printed.
        return "Result{" +
                "message='" + getMsg() + '\'' +
                ", error_code=" + getCode() +
                ", result=" + getData() +
                '}';
    }
}
