// Stand-in for RxEasyHttp (com.zhouyou.http) CacheResult: the data, from the disk cache or the network.
package com.zhouyou.http.cache.model;

import java.io.Serializable;

public class CacheResult<T> implements Serializable {
    public T data;

    public CacheResult(T data) {
        this.data = data;
    }
}
