/*
 * Sets the SelectAddressPresenter on ManageAddressListActivity. The create method wraps a
 * Provider, and injectMembers passes that provider to the base activity's injector, which fills
 * mPresenter.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine.address;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.mine.SelectAddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageAddressListActivity_MembersInjector implements MembersInjector<ManageAddressListActivity> {
  private final Provider<SelectAddressPresenter> mPresenterProvider;

  public ManageAddressListActivity_MembersInjector(Provider<SelectAddressPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ManageAddressListActivity> create(Provider<SelectAddressPresenter> mPresenterProvider) {

    return new ManageAddressListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ManageAddressListActivity instance) {
    // A null activity is rejected with an exception before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
