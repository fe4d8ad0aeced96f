/*
 * Injects a PreferencesPresenter into a PreferencesSettingActivity; the only state is the
 * presenter provider, which injectMembers passes on to the base activity's presenter injector.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.mine.PreferencesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreferencesSettingActivity_MembersInjector implements MembersInjector<PreferencesSettingActivity> {
  private final Provider<PreferencesPresenter> mPresenterProvider;

  public PreferencesSettingActivity_MembersInjector(Provider<PreferencesPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PreferencesSettingActivity> create(Provider<PreferencesPresenter> mPresenterProvider) {
    return new PreferencesSettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PreferencesSettingActivity instance) {
    // Null instances are rejected up front with a NullPointerException and an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed through unchanged, so how often a presenter is created is decided by
    // that provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
