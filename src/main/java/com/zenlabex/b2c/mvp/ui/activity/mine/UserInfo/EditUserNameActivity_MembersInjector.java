/*
 * Injects a UserCenterPresenter into an EditUserNameActivity; injectMembers checks the activity
 * and then forwards the stored provider to the base activity's presenter injector.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.mine.UserCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditUserNameActivity_MembersInjector implements MembersInjector<EditUserNameActivity> {
  private final Provider<UserCenterPresenter> mPresenterProvider;

  public EditUserNameActivity_MembersInjector(Provider<UserCenterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditUserNameActivity> create(Provider<UserCenterPresenter> mPresenterProvider) {
    return new EditUserNameActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditUserNameActivity instance) {
    // A null activity triggers a NullPointerException with this message, before the provider is
    // used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider itself, so whether presenters are shared depends on that provider's
    // caching.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
