// Stand-in for RxEasyHttp (com.zhouyou.http) CacheMode: the cache modes the app uses.
package com.zhouyou.http.cache.model;

public enum CacheMode {
    /** Network only. */
    NO_CACHE,
    /** Disk copy first (if any), then the network copy when it differs. */
    CACHEANDREMOTEDISTINCT
}
