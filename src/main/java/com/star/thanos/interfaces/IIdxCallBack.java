/*
 * Reports a position together with its untyped data object.
 */
package com.star.thanos.interfaces;

public interface IIdxCallBack {
    void idx(int position, Object data);
}
