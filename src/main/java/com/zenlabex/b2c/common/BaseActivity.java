/*
 * Shared Activity base that registers each instance in WEApplication's activity list from onCreate
 * to onDestroy. It sends HTTP calls through the shared CallServer after a connectivity check and
 * reports resume and pause to StatService. Subclasses override onSucceed and onFailed, keyed by
 * the what code, to get results, and can override onNetWorkListener to suppress the offline toast
 * per request. Status-bar helpers make the bar translucent and size or pad a view by the system
 * status-bar height. Touch dispatch hides the soft keyboard when a press lands outside the focused
 * EditText.
 */
package com.zenlabex.b2c.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tencent.stat.StatService;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

/**
 * Example  扩展基类Activity
 */
public class BaseActivity extends AppCompatActivity implements HttpListener<BaseEntity>, View.OnClickListener {
    public static final String TAG = "Logger";
    /*网络请求*/
    private CallServer mCallServer;
    /*上下文*/
    private Context mContext;
    /*应用实例*/
    private WEApplication mBaseApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //浅色状态栏，布局延伸到状态栏下方
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // mCallServer and mContext are assigned only here, so doHttpRequest and getActivity must
        // not be used before onCreate runs.
        super.onCreate(savedInstanceState);
        //实例化请求类
        mCallServer = CallServer.getRequestInstance();
        mContext = this;
        //将Activity加入自定义集合
        mBaseApplication = WEApplication.getInstance();
        // Each activity adds itself here and onDestroy removes it, so the list holds an activity
        // only until its onDestroy.
        mBaseApplication.mActivityList.add(this);
    }

    /**
     * 设置透明状态栏
     */
    public void setStatusBarImmerse() {
        //设置透明化状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //第三方设置状态栏
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);//显示第三方状态栏
        tintManager.setNavigationBarTintEnabled(true);//设置第三方状态栏显示
        tintManager.setTintColor(getResources().getColor(R.color.color_00000000));//设置第三方状态栏颜色
        // This only has an effect if the current layout contains R.id.statusBarView. Otherwise
        // nothing is resized, so call it after setContentView.
        initStatusBarHeight();//设置状态栏高度
    }

    /**
     * 设置透明状态栏
     */
    public void setStatusBarImmerse(View view) {
        //设置透明化状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //第三方设置状态栏
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);//显示第三方状态栏
        tintManager.setNavigationBarTintEnabled(true);//设置第三方状态栏显示
        tintManager.setTintColor(getResources().getColor(R.color.color_00000000));//设置第三方状态栏颜色
        //设置状态栏高度
        if (view == null) {
            // With a null view the bar is still made translucent; only the padding step is
            // skipped.
            return;
        }
        // The top padding is replaced, not added to, so repeated calls do not stack. For example,
        // a 63px status bar gives a top padding of exactly 63 whatever it was before.
        view.setPadding(view.getPaddingLeft(), getStatusBarHeight(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public void setStatusBarImmerse(int id) {
        // findViewById returns null for an id that is not in the layout, and the overload above
        // then skips the padding.
        setStatusBarImmerse(findViewById(id));
    }

    /**
     * 设置状态栏高度
     */
    public void initStatusBarHeight() {
        View statusBarView = findViewById(R.id.statusBarView);
        if (statusBarView == null) {
            return;
        }
        // This writes into the existing LayoutParams without calling setLayoutParams or
        // requestLayout, so the new height shows only when a layout pass follows, for example when
        // called before the first layout.
        statusBarView.getLayoutParams().height = getStatusBarHeight();
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        int sbHeight = 0;
        // The platform dimen is looked up by name at runtime. An id of 0 means it was not found;
        // the method then returns 0, leaving the padding or height at zero.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            sbHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return sbHeight;
    }

    /**
     * When online, the request is queued on the shared CallServer with this activity as the
     * listener, so results come back in onSucceed or onFailed with the same what. When offline,
     * nothing is sent and no callback fires; a toast shows unless onNetWorkListener returns false
     * for this what.
     */
    public void doHttpRequest(int what, Request request, boolean canCancel, boolean showDialog) {
        if (NetworkUtils.isConnected()) {
            mCallServer.addRequest(mContext, what, request, this, canCancel, showDialog, false);
        } else {
            if (onNetWorkListener(what)){
                ToastUtils.showShortToast("\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
            }
        }
    }

    /**
     * Same as the overload above, but results go to the given callback, so a request can use a
     * response type other than BaseEntity.
     */
    public <T> void doHttpRequest(int what, Request request, HttpListener<T> callback, boolean canCancel, boolean showDialog) {
        if (NetworkUtils.isConnected()) {
            mCallServer.addRequest(mContext, what, request, callback, canCancel, showDialog, false);
        } else {
            if (onNetWorkListener(what)){
                ToastUtils.showShortToast("\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * No-op default. Subclasses override it and switch on what to tell their requests apart.
     */
    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {

    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the StatService.onPause call below, so each foreground period is bracketed
        // by one resume report and one pause report.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The activity is removed before super.onDestroy, so the list no longer references it
        // during teardown.
        mBaseApplication.mActivityList.remove(this);
        super.onDestroy();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens when the window's soft-input mode is SOFT_INPUT_STATE_HIDDEN or no view
        // has focus. The focus check also keeps getCurrentFocus() from being null on the next
        // line.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 简化findViewById
     */
    protected <T> T getViewById(int id) {
        // This is an unchecked cast. A wrong T fails with ClassCastException where the caller
        // assigns the result, not inside this method.
        return (T) findViewById(id);
    }

    /**
     * 获取上下文
     */
    protected Activity getActivity() {
        // mContext is this activity, so the cast succeeds after onCreate; before onCreate it
        // returns null.
        return (Activity) mContext;
    }

    /**
     * 单击任意区域隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and every event is still passed to super, so hiding the
        // keyboard never consumes the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // isShouldHideKeyboard returns true only for a non-null EditText, so view cannot
                // be null here.
                manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断视图范围
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText qualifies; for any other view, or no focus at all, the keyboard
        // is left alone.
        if (v != null && (v instanceof EditText)) {
            int[] l = { 0, 0 };
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // The inequalities are strict, so a press exactly on an edge counts as outside. For
            // example, an EditText at left 40, top 200, size 300x100 covers 40<x<340 and
            // 200<y<300: a press at (30, 250) hides the keyboard, while one at (100, 250) does
            // not.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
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
