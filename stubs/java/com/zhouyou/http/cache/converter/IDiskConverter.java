// Stand-in for RxEasyHttp (com.zhouyou.http) IDiskConverter: reads/writes one disk cache entry.
package com.zhouyou.http.cache.converter;

import java.io.InputStream;
import java.io.OutputStream;

public interface IDiskConverter {
    Object load(InputStream source) throws Exception;

    void writer(OutputStream sink, Object data) throws Exception;
}
