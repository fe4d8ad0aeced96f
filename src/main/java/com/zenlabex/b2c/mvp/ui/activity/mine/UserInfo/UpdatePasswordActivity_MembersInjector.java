/*
 * Injects a MySettingPresenter into an UpdatePasswordActivity; injectMembers checks the activity
 * and then forwards the stored provider to the base activity's presenter injector.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.mine.MySettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePasswordActivity_MembersInjector implements MembersInjector<UpdatePasswordActivity> {
  private final Provider<MySettingPresenter> mPresenterProvider;

  public UpdatePasswordActivity_MembersInjector(Provider<MySettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UpdatePasswordActivity> create(Provider<MySettingPresenter> mPresenterProvider) {
    return new UpdatePasswordActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UpdatePasswordActivity instance) {
    // Rejects a null activity with a NullPointerException before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is handed on as is, so presenter sharing follows from how that provider caches.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
