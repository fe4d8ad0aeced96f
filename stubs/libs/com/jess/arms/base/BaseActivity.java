/* Stand-in for MVPArms (com.jess.arms): the members this app calls, doing the real work. */
package com.jess.arms.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.simple.eventbus.EventBus;

/**
 * MVP base activity: shows initView(), binds ButterKnife, lets the subclass inject its presenter,
 * then calls initData(). The presenter is destroyed with the activity.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    protected final String TAG = this.getClass().getSimpleName();
    protected BaseApplication mApplication;
    @Inject
    protected P mPresenter;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplication = (BaseApplication) getApplication();
        if (useEventBus())
            EventBus.getDefault().register(this);
        setContentView(initView());
        mUnbinder = ButterKnife.bind(this);
        ComponentInject();
        initData();
    }

    /**
     * Injects the presenter; called after the views are bound and before initData().
     */
    protected abstract void ComponentInject();

    protected abstract View initView();

    protected abstract void initData();

    /**
     * True to receive EventBus events while alive.
     */
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Hides the navigation and status bars (immersive sticky).
     */
    public void FullScreencall() {
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY)
            mUnbinder.unbind();
        if (useEventBus())
            EventBus.getDefault().unregister(this);
        if (mPresenter != null)
            mPresenter.onDestroy();
        this.mPresenter = null;
        this.mUnbinder = null;
        this.mApplication = null;
    }
}
