/*
 * Puts a SelectAddressPresenter into SelectAddressListActivity: create wraps the Provider, and
 * injectMembers passes it to the base activity's injector to set mPresenter. A null instance is
 * rejected with a NullPointerException before anything is injected.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.mine.SelectAddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectAddressListActivity_MembersInjector implements MembersInjector<SelectAddressListActivity> {
  private final Provider<SelectAddressPresenter> mPresenterProvider;

  public SelectAddressListActivity_MembersInjector(
      Provider<SelectAddressPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectAddressListActivity> create(
      Provider<SelectAddressPresenter> mPresenterProvider) {
    return new SelectAddressListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectAddressListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
