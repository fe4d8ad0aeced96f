/*
 * Supplies a BaseImHomeActivity with its MainPresenter: the provider given at construction is
 * kept, and each injectMembers call hands it to the base activity's injector, which sets the
 * presenter.
 */
package com.zenlabex.b2c.chat.ui.act;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.home.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseImHomeActivity_MembersInjector implements MembersInjector<BaseImHomeActivity> {
  private final Provider<MainPresenter> mPresenterProvider;

  public BaseImHomeActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BaseImHomeActivity> create(Provider<MainPresenter> mPresenterProvider) {
    return new BaseImHomeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseImHomeActivity instance) {
    // A null activity is rejected before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the presenter is injected here; no other member of the activity is set.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
