/*
 * Sets the activity's presenter from a provider: create wraps the provider, and injectMembers
 * rejects a null activity and then delegates to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.zenlabex.b2c.mvp.ui.activity.order;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.order.OrderEvaluatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A MembersInjector which injects the members of OrderEvaluatePayActivity.
 */
public final class OrderEvaluatePayActivity_MembersInjector implements MembersInjector<OrderEvaluatePayActivity> {
  /**
   * Supplies the presenter each time injectMembers runs.
   */
  private final Provider<OrderEvaluatePresenter> mPresenterProvider;

  public OrderEvaluatePayActivity_MembersInjector(Provider<OrderEvaluatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderEvaluatePayActivity> create(Provider<OrderEvaluatePresenter> mPresenterProvider) {
      return new OrderEvaluatePayActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderEvaluatePayActivity instance) {
    // A null instance is rejected with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
