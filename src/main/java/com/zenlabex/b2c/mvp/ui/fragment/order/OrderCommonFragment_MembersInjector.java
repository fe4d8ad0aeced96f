/*
 * Supplies an OrderCommonFragment with its OrderCommonPresenter through Dagger's MembersInjector
 * interface. The provider given to the constructor or to create is kept, and each injectMembers
 * call passes it with the fragment to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.zenlabex.b2c.mvp.ui.fragment.order;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.order.OrderCommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderCommonFragment_MembersInjector implements MembersInjector<OrderCommonFragment> {
  private final Provider<OrderCommonPresenter> mPresenterProvider;

  public OrderCommonFragment_MembersInjector(Provider<OrderCommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderCommonFragment> create(
      Provider<OrderCommonPresenter> mPresenterProvider) {
    return new OrderCommonFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderCommonFragment instance) {
    if (instance == null) {
      // A null instance is rejected before any provider is used.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
