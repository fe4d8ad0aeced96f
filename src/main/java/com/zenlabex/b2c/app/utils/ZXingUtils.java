/*
 * Renders text as QR or Code 128 bitmaps. Each public factory funnels into one encoder, which asks
 * the zxing writer for a module matrix and paints each cell black or white into an ARGB bitmap.
 */
package com.zenlabex.b2c.app.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码、条形码 bitmaps (zxing core encoder).
 */
public class ZXingUtils {

    public static Bitmap createQRCode(String content, int size) {
        // A square QR code: size is used as both width and height.
        return createQRCode(content, size, size);
    }

    public static Bitmap createQRCode(String content, int width, int height) {
        return encode(content, BarcodeFormat.QR_CODE, width, height);
    }

    /**
     * Code 128 barcode.
     */
    public static Bitmap createBACode(String content, int width, int height) {
        return encode(content, BarcodeFormat.CODE_128, width, height);
    }

    /**
     * Black modules on white; null for empty content or content the format cannot hold.
     */
    private static Bitmap encode(String content, BarcodeFormat format, int width, int height) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        // The UTF-8 hint lets non-ASCII text, such as Chinese, be encoded. Margin 1 keeps a quiet
        // zone only one module wide.
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
            // The bitmap is sized from the matrix, not from the requested size, because the
            // writer's matrix may differ from what was asked.
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            // Pixels are stored row by row: (x, y) lands at y * w + x. For example, x=3, y=2 in a
            // 100-wide matrix is index 203.
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
