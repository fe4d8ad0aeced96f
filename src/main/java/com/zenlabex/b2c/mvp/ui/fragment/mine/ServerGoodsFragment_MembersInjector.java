/*
 * Injects ServerGoodsFragment by handing the fragment and the provider of ServerGoodsPresenter
 * that it holds to BaseFragment_MembersInjector.injectMPresenter, which fills mPresenter. The
 * provider is fixed at construction, so each injectMembers call draws from the same provider.
 */
package com.zenlabex.b2c.mvp.ui.fragment.mine;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.mine.ServerGoodsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerGoodsFragment_MembersInjector
    implements MembersInjector<ServerGoodsFragment> {
  private final Provider<ServerGoodsPresenter> mPresenterProvider;

  public ServerGoodsFragment_MembersInjector(Provider<ServerGoodsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ServerGoodsFragment> create(
      Provider<ServerGoodsPresenter> mPresenterProvider) {
    return new ServerGoodsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ServerGoodsFragment instance) {
    // A null fragment fails at once, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
