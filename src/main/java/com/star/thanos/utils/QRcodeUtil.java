/*
 * Renders text as a QR code bitmap through ZXing's QRCodeWriter. Both public methods share one
 * private encoder and differ only in whether a quiet-zone margin hint is passed, so createQRImage
 * keeps ZXing's default margin. Empty content, a non-positive size or a WriterException yields
 * null rather than an exception.
 */
package com.star.thanos.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成（ZXing）
 */
public class QRcodeUtil {

    public static Bitmap createQRImage(String content, int width, int height) {
        return encode(content, width, height, null);
    }

    /**
     * margin is the quiet zone in QR modules.
     */
    public static Bitmap createQRImageNoWite(String content, int width, int height, int margin) {
        return encode(content, width, height, margin);
    }

    private static Bitmap encode(String content, int width, int height, Integer margin) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // Content is encoded as UTF-8 bytes, so characters outside ISO-8859-1, such as Chinese
        // text, survive encoding.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        if (margin != null) {
            hints.put(EncodeHintType.MARGIN, margin);
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // The writer scales the matrix to the requested size, so each matrix point maps to one
            // pixel; pixels are stored row by row, e.g. at width 200 the point (3, 1) is index
            // 203.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }
}
