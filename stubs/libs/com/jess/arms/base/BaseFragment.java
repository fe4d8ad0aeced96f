/* Stand-in for MVPArms (com.jess.arms): the members this app calls, doing the real work. */
package com.jess.arms.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.simple.eventbus.EventBus;

/**
 * MVP base fragment: the view comes from initView() and is bound with ButterKnife; once the host
 * activity is created the subclass injects its presenter and initData() runs. Bindings and the
 * presenter live until onDestroy.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected final String TAG = this.getClass().getSimpleName();
    protected Activity mActivity;
    protected View mRootView;
    @Inject
    protected P mPresenter;
    private Unbinder mUnbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus())
            EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = initView(inflater, container);
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        ComponentInject();
        initData();
    }

    /**
     * Injects the presenter; called before initData().
     */
    protected abstract void ComponentInject();

    protected abstract View initView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initData();

    /**
     * True to receive EventBus events while alive.
     */
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY)
            mUnbinder.unbind();
        if (useEventBus())
            EventBus.getDefault().unregister(this);
        if (mPresenter != null)
            mPresenter.onDestroy();
        this.mPresenter = null;
        this.mUnbinder = null;
        this.mActivity = null;
        this.mRootView = null;
    }
}
