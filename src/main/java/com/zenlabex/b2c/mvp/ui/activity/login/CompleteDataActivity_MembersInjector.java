/*
 * Dagger members injector that sets CompleteDataActivity's presenter field from a provider by
 * delegating to the base activity's injector.
 */
package com.zenlabex.b2c.mvp.ui.activity.login;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.login.UserRegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompleteDataActivity_MembersInjector implements MembersInjector<CompleteDataActivity> {
  private final Provider<UserRegisterPresenter> mPresenterProvider;

  public CompleteDataActivity_MembersInjector(Provider<UserRegisterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompleteDataActivity> create(Provider<UserRegisterPresenter> mPresenterProvider) {
      return new CompleteDataActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompleteDataActivity instance) {
    // A null target is rejected with an explicit NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // mPresenter is declared on the base class, so the base injector assigns it from
    // mPresenterProvider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
