/*
 * Fills the mPresenter field of a UserInfoActivity from a provider, passing the work to the base
 * activity's injector. A null instance is rejected with a NullPointerException.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.mine.UserCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoActivity_MembersInjector implements MembersInjector<UserInfoActivity> {
  private final Provider<UserCenterPresenter> mPresenterProvider;

  public UserInfoActivity_MembersInjector(Provider<UserCenterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserInfoActivity> create(
      Provider<UserCenterPresenter> mPresenterProvider) {
    return new UserInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so the provider decides whether the presenter is shared
    // or new.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
