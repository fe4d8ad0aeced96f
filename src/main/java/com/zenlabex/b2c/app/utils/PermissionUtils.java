package com.zenlabex.b2c.app.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限: checks the permissions, asks for the ones not yet granted, and keeps those in
 * mDeniedPermissionList for the screens that read it.
 */
public class PermissionUtils {

    public static final int REQUEST_CODE = 100;

    /**
     * Permissions not granted at the last request.
     */
    public static List<String> mDeniedPermissionList = new ArrayList<>();

    private static PermissionUtils instance;

    private OnPermissionRequestListener mListener;

    public static synchronized PermissionUtils getInstance() {
        if (instance == null) {
            instance = new PermissionUtils();
        }
        return instance;
    }

    public void setOnPermissionRequestListener(OnPermissionRequestListener listener) {
        this.mListener = listener;
    }

    /**
     * Asks for the permissions not yet granted, then calls the listener.
     */
    public void requestPermission(Activity activity, String... permissions) {
        mDeniedPermissionList.clear();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                mDeniedPermissionList.add(permission);
            }
        }
        if (!mDeniedPermissionList.isEmpty()) {
            ActivityCompat.requestPermissions(activity,
                    mDeniedPermissionList.toArray(new String[0]), REQUEST_CODE);
        }
        if (mListener != null) {
            mListener.onPermissionRequest();
        }
    }

    public interface OnPermissionRequestListener {
        void onPermissionRequest();
    }
}
