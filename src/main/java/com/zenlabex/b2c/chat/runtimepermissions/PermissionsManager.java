package com.zenlabex.b2c.chat.runtimepermissions;

import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 运行时权限管理: remembers the last answer the user gave for each permission, as forwarded from
 * onRequestPermissionsResult.
 */
public class PermissionsManager {
    private static PermissionsManager mInstance;
    private final Map<String, Boolean> mResults = new HashMap<>();

    public static synchronized PermissionsManager getInstance() {
        if (mInstance == null) {
            mInstance = new PermissionsManager();
        }
        return mInstance;
    }

    private PermissionsManager() {
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        int size = Math.min(permissions.length, results.length);
        for (int i = 0; i < size; i++) {
            mResults.put(permissions[i], results[i] == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * True when the user last granted the permission.
     */
    public synchronized boolean hasPermission(String permission) {
        Boolean granted = mResults.get(permission);
        return granted != null && granted;
    }
}
