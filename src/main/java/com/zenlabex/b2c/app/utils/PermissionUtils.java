package com.zenlabex.b2c.app.utils;

import android.app.Activity;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限 (AndPermission): asks for the permissions not yet granted; when the answer comes, keeps
 * the refused ones in mDeniedPermissionList for the screens that read it, offers the settings page
 * (request code 200, see MainActivity.onActivityResult) for those refused for good, then calls the
 * listener.
 */
public class PermissionUtils {

    public static final int REQUEST_CODE = 100;
    /*从设置页返回时的请求码*/
    public static final int REQUEST_CODE_SETTING = 200;

    /**
     * Permissions refused at the last request.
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

    public void requestPermission(final Activity activity, String... permissions) {
        AndPermission.with(activity)
                .requestCode(REQUEST_CODE)
                .permission(permissions)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantedPermissions) {
                        mDeniedPermissionList.clear();
                        onAnswered();
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        mDeniedPermissionList.clear();
                        mDeniedPermissionList.addAll(deniedPermissions);
                        // 是否有不再提示并拒绝的权限
                        if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
                            AndPermission.defaultSettingDialog(activity, REQUEST_CODE_SETTING).show();
                        }
                        onAnswered();
                    }
                })
                .start();
    }

    private void onAnswered() {
        if (mListener != null) {
            mListener.onPermissionRequest();
        }
    }

    public interface OnPermissionRequestListener {
        void onPermissionRequest();
    }
}
