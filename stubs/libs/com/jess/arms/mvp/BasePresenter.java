/* Stand-in for MVPArms (com.jess.arms): the members this app calls, doing the real work. */
package com.jess.arms.mvp;

import org.simple.eventbus.EventBus;

/**
 * Presenter with a model and a view. It registers itself on the EventBus when built, so its
 * {@code @Subscriber} methods receive events until onDestroy.
 */
public class BasePresenter<M extends IModel, V extends BaseView> implements IPresenter {
    protected final String TAG = this.getClass().getSimpleName();
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
        onStart();
    }

    public BasePresenter(V rootView) {
        this.mRootView = rootView;
        onStart();
    }

    public BasePresenter() {
        onStart();
    }

    @Override
    public void onStart() {
        if (useEventBus())
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        if (useEventBus())
            EventBus.getDefault().unregister(this);
        if (mModel != null)
            mModel.onDestroy();
        this.mModel = null;
        this.mRootView = null;
    }

    protected boolean useEventBus() {
        return true;
    }
}
