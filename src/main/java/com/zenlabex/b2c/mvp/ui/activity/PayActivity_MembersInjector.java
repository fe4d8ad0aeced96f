/*
 * Dagger members injector for PayActivity. create wraps the presenter provider, and injectMembers
 * hands that provider to the base activity injector, which sets mPresenter.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.order.PayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayActivity_MembersInjector implements MembersInjector<PayActivity> {
  private final Provider<PayPresenter> mPresenterProvider;

  public PayActivity_MembersInjector(Provider<PayPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PayActivity> create(Provider<PayPresenter> mPresenterProvider) {
    return new PayActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PayActivity instance) {
    // A null instance is rejected with a NullPointerException before any injection is done.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
