/*
 * Injects the presenter into ServerIdentificationActivity. It keeps a presenter provider and, on
 * injectMembers, delegates to the base activity injector, which assigns the presenter field.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.mine.ServerIdentificationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerIdentificationActivity_MembersInjector implements MembersInjector<ServerIdentificationActivity> {
  private final Provider<ServerIdentificationPresenter> mPresenterProvider;

  public ServerIdentificationActivity_MembersInjector(
      Provider<ServerIdentificationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ServerIdentificationActivity> create(
      Provider<ServerIdentificationPresenter> mPresenterProvider) {
    return new ServerIdentificationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ServerIdentificationActivity instance) {
    // Injecting into a null activity is rejected with an explicit NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the presenter is injected here.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
