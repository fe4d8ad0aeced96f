/*
 * Fragment base that adds lazy loading: lazyLoading runs when the activity is created and whenever
 * the fragment becomes user-visible, as long as its view exists. It registers itself in
 * WEApplication's fragment list from onCreate to onDestroy. HTTP requests go through CallServer
 * after a connectivity check, and resume and pause are reported to StatService.
 */
package com.zenlabex.b2c.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.tencent.stat.StatService;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

/**
 * Example  扩展基类Fragment
 */
public abstract class BaseFragment extends Fragment implements HttpListener<BaseEntity>, View.OnClickListener {
    public static final String TAG = "Logger";
    /*网络请求*/
    private CallServer mCallServer;
    /*上下文*/
    private Context mContext;
    /*应用实例*/
    private WEApplication mBaseApplication;
    /*全局变量*/
    private boolean isViewCreated;
    /**
     * This starts false and only setUserVisibleHint sets it, so a fragment whose hint is never set
     * never reaches lazyLoading.
     */
    private boolean isViewVisible;
    /**
     * Mirrors isViewVisible so subclasses can read the current visibility.
     */
    protected boolean isVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //实例化请求类
        mCallServer = CallServer.getRequestInstance();
        // Captured once, after the fragment is attached; doHttpRequest uses this stored context.
        mContext = getContext();
        //将Fragment加入自定义集合
        mBaseApplication = WEApplication.getInstance();
        // Removed again in onDestroy, so the list holds the fragment only until then.
        mBaseApplication.mFragmentList.add(this);
    }

    /**
     * 视图加载完毕后加载数据,加载懒加载数据
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This covers a fragment that was made visible before its view existed: the earlier hint
        // call found isViewCreated false, so the loading happens here instead.
        super.onActivityCreated(savedInstanceState);
        //视图已加载完毕
        isViewCreated = true;
        //懒加载
        lazyLoad();
    }

    /**
     * Not guarded against repeats: every switch back to visible while the view exists calls this
     * again.
     */
    protected void lazyLoading() {
        //子类初始化网络数据请在此方法加载
    }

    /**
     * OnSucceedListener
     */
    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
    }

    /**
     * OnFailedListener
     */
    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
    }

    /**
     * doHttpRequest
     */
    public void doHttpRequest(int what, Request request, boolean canCancel, boolean showDialog) {
        if (NetworkUtils.isConnected()) {
            // Results come back in onSucceed or onFailed with the same what. When offline, nothing
            // is sent and the toast depends on onNetWorkListener.
            mCallServer.addRequest(mContext, what, request, this, canCancel, showDialog, false);
        } else {
            if (onNetWorkListener(what)){
                ToastUtils.showShortToast("\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //视图销毁，isViewCreated为false
        isViewCreated = false;
    }

    @Override
    public void onDestroy() {
        // Paired with the add in onCreate.
        mBaseApplication.mFragmentList.remove(this);
        super.onDestroy();
    }

    /**
     * 监听Fragment的移动
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from super rather than using the argument; both hold the same value
        // after the call above.
        if (getUserVisibleHint()) {
            //isVisible为true说明页面没有被遮挡
            isVisible = true;
            isViewVisible = true;
            onVisible();
        } else {
            //isVisible为false说明页面被遮挡
            isVisible = false;
            isViewVisible = false;
            onInvisible();
        }
        // This runs for hidden fragments too, but lazyLoad checks isViewVisible, so only the
        // visible branch can trigger loading.
        lazyLoad();
    }

    protected void onVisible() {
    }

    protected void onInvisible() {

    }

    /**
     * 懒加载
     */
    private void lazyLoad() {
        //视图已加载，且可视的时候
        if (isViewCreated && isViewVisible) {
            lazyLoading();
        }
    }
    /**
     * 网络监听此处为拦截
     *
     * @param what
     * @return true 为执行网络弹窗提醒 false 为不执行
     */
    public boolean onNetWorkListener(int what) {
        // By default the offline toast shows for every request. A subclass returns false for a
        // given what to stay silent.
        return true;
    }

}
