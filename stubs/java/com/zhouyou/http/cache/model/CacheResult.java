// Stand-in for RxEasyHttp (com.zhouyou.http) CacheResult: data plus whether it came from the disk cache.
package com.zhouyou.http.cache.model;

import java.io.Serializable;

public class CacheResult<T> implements Serializable {
    public boolean isFromCache;
    public T data;

    public CacheResult(boolean isFromCache, T data) {
        this.isFromCache = isFromCache;
        this.data = data;
    }
}
