/*
 * Two-way result callback: an untyped success payload or a failure message.
 */
package com.star.thanos.interfaces;

/**
 * 通用异步结果回调
 */
public interface CommonCallBack {
    void OperSuccess(Object object);

    void OperFailed(String msg);
}
