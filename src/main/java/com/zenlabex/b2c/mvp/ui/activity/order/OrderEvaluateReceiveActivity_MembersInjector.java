/*
 * Supplies an OrderEvaluateReceiveActivity with its presenter: create wraps a Provider of
 * OrderEvaluatePresenter, and injectMembers passes that provider to
 * BaseActivity_MembersInjector.injectMPresenter for the given activity.
 */
package com.zenlabex.b2c.mvp.ui.activity.order;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.order.OrderEvaluatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderEvaluateReceiveActivity_MembersInjector implements MembersInjector<OrderEvaluateReceiveActivity> {
  private final Provider<OrderEvaluatePresenter> mPresenterProvider;

  public OrderEvaluateReceiveActivity_MembersInjector(
      Provider<OrderEvaluatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderEvaluateReceiveActivity> create(
      Provider<OrderEvaluatePresenter> mPresenterProvider) {
    return new OrderEvaluateReceiveActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderEvaluateReceiveActivity instance) {
    // A null target is rejected with a NullPointerException before the provider is handed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
