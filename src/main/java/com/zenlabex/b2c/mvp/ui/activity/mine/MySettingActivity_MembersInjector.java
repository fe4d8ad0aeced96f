/*
 * Injects MySettingActivity's presenter from a Provider, handing the field write to the base
 * activity's injector.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.mine.MySettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MySettingActivity_MembersInjector
    implements MembersInjector<MySettingActivity> {
  private final Provider<MySettingPresenter> mPresenterProvider;

  public MySettingActivity_MembersInjector(Provider<MySettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MySettingActivity> create(
      Provider<MySettingPresenter> mPresenterProvider) {
    return new MySettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MySettingActivity instance) {
    if (instance == null) {
      // A null target fails at once with a NullPointerException, before the provider is used.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
