/*
 * Gives a PaySucceedActivity its PayPresenter: create builds an injector around a Provider of
 * PayPresenter, and injectMembers passes that provider to
 * BaseActivity_MembersInjector.injectMPresenter for the activity.
 */
package com.zenlabex.b2c.mvp.ui.activity.order;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.order.PayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaySucceedActivity_MembersInjector implements MembersInjector<PaySucceedActivity> {
  private final Provider<PayPresenter> mPresenterProvider;

  public PaySucceedActivity_MembersInjector(Provider<PayPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PaySucceedActivity> create(
      Provider<PayPresenter> mPresenterProvider) {
    return new PaySucceedActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PaySucceedActivity instance) {
    // A null instance fails fast with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
