/*
 * Sets a ResetPasswordActivity's presenter to a UserRegisterPresenter, the same presenter type the
 * register screen's injector uses, by passing the stored provider to the base activity's presenter
 * injector.
 */
package com.zenlabex.b2c.mvp.ui.activity.login;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.login.UserRegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordActivity_MembersInjector implements MembersInjector<ResetPasswordActivity> {
  private final Provider<UserRegisterPresenter> mPresenterProvider;

  public ResetPasswordActivity_MembersInjector(Provider<UserRegisterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ResetPasswordActivity> create(Provider<UserRegisterPresenter> mPresenterProvider) {
    return new ResetPasswordActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ResetPasswordActivity instance) {
    // Null activities are refused here, before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider, not a presenter, so instance sharing depends on the provider's caching.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
