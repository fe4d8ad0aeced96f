/*
 * Injects the presenter into an AddressEditActivity. It keeps the provider passed to the
 * constructor or to create, and injectMembers forwards it to
 * BaseActivity_MembersInjector.injectMPresenter, which sets mPresenter.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine.address;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.mine.AddressEditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressEditActivity_MembersInjector implements MembersInjector<AddressEditActivity> {
  private final Provider<AddressEditPresenter> mPresenterProvider;

  public AddressEditActivity_MembersInjector(Provider<AddressEditPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddressEditActivity> create(Provider<AddressEditPresenter> mPresenterProvider) {
    return new AddressEditActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddressEditActivity instance) {
    // A null target fails with NullPointerException before injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider object is forwarded unchanged rather than resolved here.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
