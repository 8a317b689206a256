/*
 * Downloads a file with one shared OkHttp client and reports the outcome through CommonCallBack on
 * the UI thread. The file also has helpers that take an extension from a url and turn files into
 * Uris for sharing. downloadPic builds the request, enqueues it, streams the body to disk on
 * OkHttp's worker thread and posts a single success or failure callback. getUrisFromFiles maps
 * each file through getUriFromFile and drops the nulls.
 */
package com.star.thanos.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.UriUtils;
import com.star.thanos.interfaces.CommonCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件工具
 */
public class FileUtils {
    /**
     * A single client for every download, so its connection pool and dispatcher threads are
     * reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Downloads url into dir/name; the callback runs on the main thread with the file path, or with
     * the error message.
     */
    public static void downloadPic(String url, String dir, String name, CommonCallBack callBack) {
        final Request request;
        try {
            // Request.Builder.url throws on a malformed or non-http(s) url; the exception is
            // caught so the caller still gets OperFailed instead of a crash.
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            ThreadUtils.runOnUiThread(() -> callBack.OperFailed(e.getMessage()));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ThreadUtils.runOnUiThread(() -> callBack.OperFailed(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(dir, name);
                // The outer try-with-resources closes the response on every path, including the
                // IOExceptions thrown inside it.
                try (Response r = response) {
                    // A non-2xx reply becomes an IOException such as "HTTP 404", so it goes
                    // through the same cleanup and failure callback as a network error.
                    if (!r.isSuccessful() || r.body() == null) {
                        throw new IOException("HTTP " + r.code());
                    }
                    File parent = file.getParentFile();
                    // Missing parent directories are created first; failing to create them is
                    // reported through the normal failure path.
                    if (parent != null && !parent.exists() && !parent.mkdirs()) {
                        throw new IOException("cannot create " + parent);
                    }
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    }
                    // Posted only after the inner try has closed the output stream, so the file is
                    // complete when the callback reads the path.
                    ThreadUtils.runOnUiThread(() -> callBack.OperSuccess(file.getAbsolutePath()));
                } catch (IOException e) {
                    // Removes whatever is at the target path after a failure, so no truncated
                    // download remains; the result of delete is not checked.
                    file.delete();
                    ThreadUtils.runOnUiThread(() -> callBack.OperFailed(e.getMessage()));
                }
            }
        });
    }

    /**
     * Lower-case extension of the url's path, e.g. "gif"; "" when there is none.
     */
    public static String getFileType(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = Uri.parse(url).getPath();
        // Only the parsed path is examined, so a query such as "?v=1.png" has no effect; a path of
        // "/img/a.GIF" yields "gif".
        if (path == null || path.lastIndexOf('.') < 0) {
            return "";
        }
        return path.substring(path.lastIndexOf('.') + 1).toLowerCase();
    }

    public static ArrayList<Uri> getUrisFromFiles(Context context, ArrayList<File> files) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                Uri uri = getUriFromFile(context, file);
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        return uris;
    }

    /**
     * A FileProvider uri when the provider is declared, otherwise a file:// uri.
     */
    public static Uri getUriFromFile(Context context, File file) {
        // A null or missing file gives null, and getUrisFromFiles skips it.
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            return UriUtils.file2Uri(file);
        } catch (Exception e) {
            return Uri.fromFile(file);
        }
    }
}
