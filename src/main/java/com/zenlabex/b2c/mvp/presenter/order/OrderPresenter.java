/*
 * Fragment-scoped presenter for the order screen that only wires its model and view through
 * BasePresenter and keeps the app manager and application. It issues no requests of its own.
 */
package com.zenlabex.b2c.mvp.presenter.order;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.zenlabex.b2c.mvp.contract.order.OrderContract;

import javax.inject.Inject;

@FragmentScope
public class OrderPresenter extends BasePresenter<OrderContract.Model, OrderContract.View> {
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public OrderPresenter(OrderContract.Model model, OrderContract.View rootView, AppManager appManager, Application application) {
        super(model, rootView);
        this.mApplication = application;
        this.mAppManager = appManager;
    }
}
