/*
 * Fills the presenter field of MyCreditActivity from a Provider by delegating to the base
 * activity's injector. create is a static factory for the same object, and injectMembers rejects a
 * null activity with a NullPointerException before it reads the provider.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.mine.MyCreditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCreditActivity_MembersInjector implements MembersInjector<MyCreditActivity> {
  private final Provider<MyCreditPresenter> mPresenterProvider;

  public MyCreditActivity_MembersInjector(Provider<MyCreditPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyCreditActivity> create(
      Provider<MyCreditPresenter> mPresenterProvider) {
    return new MyCreditActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyCreditActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is taken from the provider when injection happens, so which instance the
    // activity gets depends on how that provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
