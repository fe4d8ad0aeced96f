/*
 * Injects an OrderDeliverGoodsPresenter into an OrderDeliverGoodsActivity; the single stored
 * provider is checked against a null activity and then passed to the base activity's presenter
 * injector.
 */
package com.zenlabex.b2c.mvp.ui.activity.order;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.order.OrderDeliverGoodsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDeliverGoodsActivity_MembersInjector implements MembersInjector<OrderDeliverGoodsActivity> {
  private final Provider<OrderDeliverGoodsPresenter> mPresenterProvider;

  public OrderDeliverGoodsActivity_MembersInjector(Provider<OrderDeliverGoodsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderDeliverGoodsActivity> create(Provider<OrderDeliverGoodsPresenter> mPresenterProvider) {
    return new OrderDeliverGoodsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderDeliverGoodsActivity instance) {
    // A null activity fails here with a NullPointerException and an explicit message rather than
    // later.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider rather than a presenter, so whether injections share one presenter
    // depends on that provider's caching.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
