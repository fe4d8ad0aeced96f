/*
 * Sets an OrderDetailActivity's presenter by passing the stored presenter provider to the base
 * activity's injector; create and the constructor only keep that provider, and each injectMembers
 * call does the work.
 */
package com.zenlabex.b2c.mvp.ui.activity.order;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.order.OrderDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailActivity_MembersInjector implements MembersInjector<OrderDetailActivity> {
  private final Provider<OrderDetailPresenter> mPresenterProvider;

  public OrderDetailActivity_MembersInjector(Provider<OrderDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderDetailActivity> create(Provider<OrderDetailPresenter> mPresenterProvider) {
    return new OrderDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderDetailActivity instance) {
    // A null activity fails here with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
