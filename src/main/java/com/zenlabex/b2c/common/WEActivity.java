package com.zenlabex.b2c.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.BasePresenter;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.zenlabex.b2c.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * MVP base activity of the app: injects through the AppComponent and has the status bar,
 * keyboard and loading helpers of common.BaseActivity.
 */
public abstract class WEActivity<P extends BasePresenter> extends BaseActivity<P> {
    protected WEApplication mWeApplication;
    /*第三方状态栏*/
    protected SystemBarTintManager tintManager;
    /*加载框*/
    private SweetAlertDialog mLoadingDialog;

    /**
     * The status bar is set up once the layout is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
    }

    @Override
    protected void ComponentInject() {
        mWeApplication = (WEApplication) getApplication();
        setupActivityComponent(mWeApplication.getAppComponent());
    }

    //提供AppComponent(提供所有的单例对象)给子类，进行Component依赖
    protected abstract void setupActivityComponent(AppComponent appComponent);

    /**
     * 默认沉浸式状态栏; screens with their own status bar override this.
     */
    protected void initStatusBar() {
        setStatusBarImmerse();
    }

    /**
     * 设置透明状态栏, and sizes a view with id statusBarView, if the layout has one, to the
     * status bar.
     */
    public void setStatusBarImmerse() {
        applyTint();
        View statusBarView = findViewById(R.id.statusBarView);
        if (statusBarView != null) {
            statusBarView.getLayoutParams().height = getStatusBarHeight();
        }
    }

    /**
     * 设置透明状态栏, and pads the top of view by the status bar height (view may be null).
     */
    public void setStatusBarImmerse(View view) {
        applyTint();
        if (view == null) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), getStatusBarHeight(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public void setStatusBarImmerse(int id) {
        setStatusBarImmerse(findViewById(id));
    }

    private void applyTint() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setTintColor(getResources().getColor(R.color.color_00000000));
    }

    /**
     * 获取状态栏高度, 0 when the system has none.
     */
    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 隐藏软键盘 of the focused view.
     */
    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            hideSoftView(focus);
        }
    }

    /**
     * 隐藏软键盘 opened for this view.
     */
    public void hideSoftView(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示加载框 with this title; it cannot be cancelled by the user. A second call only changes
     * the title.
     */
    public void startLoading(String title) {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.setTitleText(title);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 关闭加载框, if shown.
     */
    public void stopLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        stopLoading();
        super.onDestroy();
        this.mWeApplication = null;
    }
}
