/*
 * Injects the presenter into an AddOrUpdateAddressActivity. It keeps the provider given to the
 * constructor or to create, and injectMembers hands that provider to
 * BaseActivity_MembersInjector.injectMPresenter, which sets mPresenter.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine.address;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.mine.AddOrUpdateAddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddOrUpdateAddressActivity_MembersInjector implements MembersInjector<AddOrUpdateAddressActivity> {
  private final Provider<AddOrUpdateAddressPresenter> mPresenterProvider;

  public AddOrUpdateAddressActivity_MembersInjector(Provider<AddOrUpdateAddressPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddOrUpdateAddressActivity> create(Provider<AddOrUpdateAddressPresenter> mPresenterProvider) {
    return new AddOrUpdateAddressActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddOrUpdateAddressActivity instance) {
    // A null instance is rejected with NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed on, not a presenter instance from it.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
