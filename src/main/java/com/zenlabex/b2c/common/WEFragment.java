package com.zenlabex.b2c.common;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.mvp.BasePresenter;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;

/**
 * MVP base fragment of the app: injects through the AppComponent and sends nohttp requests like
 * common.BaseFragment, with the replies coming back to onSucceed/onFailed.
 */
public abstract class WEFragment<P extends BasePresenter> extends BaseFragment<P> implements HttpListener<BaseEntity> {
    protected WEApplication mWeApplication;

    @Override
    protected void ComponentInject() {
        mWeApplication = (WEApplication) getActivity().getApplication();
        setupFragmentComponent(mWeApplication.getAppComponent());
    }

    //提供AppComponent(提供所有的单例对象)给子类，进行Component依赖
    protected abstract void setupFragmentComponent(AppComponent appComponent);

    /**
     * Sends only when connected, with this fragment receiving the callbacks. When offline, the
     * toast appears only if onNetWorkListener(what) returns true.
     */
    protected void doHttpRequest(int what, Request request, boolean canCancel, boolean showDialog) {
        if (NetworkUtils.isConnected()) {
            CallServer.getRequestInstance().addRequest(getActivity(), what, request, this, canCancel, showDialog, false);
        } else {
            if (onNetWorkListener(what)) {
                ToastUtils.showShortToast("\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
            }
        }
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
    }

    /**
     * 网络监听此处为拦截
     *
     * @return true 为执行网络弹窗提醒 false 为不执行
     */
    protected boolean onNetWorkListener(int what) {
        return true;
    }

    /**
     * Click hook for screens that route their clicks here.
     */
    public void onViewClicked(View view) {
    }

    /**
     * 设置透明状态栏 on the host activity and pads the top of view by the status bar height (view
     * may be null).
     */
    public void setStatusBarImmerse(View view) {
        Activity activity = getActivity();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setTintColor(getResources().getColor(R.color.color_00000000));
        if (view == null) {
            return;
        }
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }
}
