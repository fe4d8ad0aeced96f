package com.torvovio.fast.hollyucjar;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.io.File;

/**
 * Permission, toast and photo-path helpers for XMWebView.
 */
public class CommonUtils {
    private static final String PHOTO_NAME = "hollyuc_photo.jpg";

    /**
     * True when the permission is granted.
     */
    public static boolean checkPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when every permission is granted.
     */
    public static boolean checkPermission(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (!checkPermission(activity, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Where the camera writes the photo for the H5 page; the same path every time, so the result
     * handler can find it.
     */
    public static String getPhotoPicturePath() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, PHOTO_NAME).getAbsolutePath();
    }

    public static void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
