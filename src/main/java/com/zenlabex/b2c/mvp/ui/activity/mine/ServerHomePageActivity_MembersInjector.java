/*
 * Injects a ServerHomePagePresenter into a ServerHomePageActivity; injectMembers forwards the
 * single stored provider to the base activity's presenter injector.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.mine.ServerHomePagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerHomePageActivity_MembersInjector implements MembersInjector<ServerHomePageActivity> {
  private final Provider<ServerHomePagePresenter> mPresenterProvider;

  public ServerHomePageActivity_MembersInjector(Provider<ServerHomePagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ServerHomePageActivity> create(Provider<ServerHomePagePresenter> mPresenterProvider) {
    return new ServerHomePageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ServerHomePageActivity instance) {
    // Guards against a null activity with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Forwards the provider itself, so presenter reuse across activities depends on how it was
    // wrapped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
