/*
 * Sets a RegisterActivity's presenter to a UserRegisterPresenter by giving the stored provider to
 * the base activity's presenter injector.
 */
package com.zenlabex.b2c.mvp.ui.activity.login;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.login.UserRegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<UserRegisterPresenter> mPresenterProvider;

  public RegisterActivity_MembersInjector(Provider<UserRegisterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterActivity> create(Provider<UserRegisterPresenter> mPresenterProvider) {
    return new RegisterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // A null activity stops here with a NullPointerException and a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is handed over; whether two activities share a presenter depends on how
    // that provider caches.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
