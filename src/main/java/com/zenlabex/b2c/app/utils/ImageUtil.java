package com.zenlabex.b2c.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片上传
 */
public class ImageUtil {

    /**
     * Folder for camera shots and compressed upload copies.
     */
    public static final File imageDir = new File(Environment.getExternalStorageDirectory(), "tos/image");

    private static final int MAX_SIDE = 1280;

    /**
     * A JPEG copy of the image, scaled down to at most 1280 px a side, for upload. When the file
     * cannot be decoded or written, the original file is returned.
     */
    public static File createUploadFile(String path) {
        File source = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return source;
        }
        imageDir.mkdirs();
        try {
            // a name of its own: several photos may be copied within the same millisecond
            File target = File.createTempFile("upload_", ".jpg", imageDir);
            try (FileOutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return target;
        } catch (IOException e) {
            e.printStackTrace();
            return source;
        } finally {
            bitmap.recycle();
        }
    }
}
