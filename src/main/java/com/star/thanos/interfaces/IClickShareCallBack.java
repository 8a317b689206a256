/*
 * Single no-argument callback, dismiss, with no result.
 */
package com.star.thanos.interfaces;

public interface IClickShareCallBack {
    void dismiss();
}
