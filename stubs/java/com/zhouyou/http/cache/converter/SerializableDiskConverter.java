// Stand-in for RxEasyHttp (com.zhouyou.http) SerializableDiskConverter: cache entries by Java serialization.
package com.zhouyou.http.cache.converter;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializableDiskConverter implements IDiskConverter {
    @Override
    public Object load(InputStream source) throws Exception {
        // Errors propagate here; the library's converter logs them and returns null instead.
        return new ObjectInputStream(source).readObject();
    }

    @Override
    public void writer(OutputStream sink, Object data) throws Exception {
        ObjectOutputStream out = new ObjectOutputStream(sink);
        out.writeObject(data);
        out.flush();
    }
}
