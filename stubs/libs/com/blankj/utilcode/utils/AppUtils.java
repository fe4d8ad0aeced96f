/* Stand-in for AndroidUtilCode 1.3 (com.blankj.utilcode.utils): the members this app calls, doing the real work. */
package com.blankj.utilcode.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public class AppUtils {

    private AppUtils() {
    }

    /** True if packageName is installed with a launchable activity. */
    public static boolean isInstallApp(Context context, String packageName) {
        return !StringUtils.isSpace(packageName)
                && context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

    /** True if this app's process is in the foreground. */
    public static boolean isAppForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return false;
        List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
        if (infos == null || infos.size() == 0) return false;
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return info.processName.equals(context.getPackageName());
            }
        }
        return false;
    }

    /** This app's versionName; null if the package is not found. */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
