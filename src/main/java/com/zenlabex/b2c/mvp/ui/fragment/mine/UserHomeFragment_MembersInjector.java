/*
 * Injects UserHomeFragment by passing the fragment and the provider of UserHomePresenter that it
 * holds to BaseFragment_MembersInjector.injectMPresenter, which fills mPresenter. It works the
 * same way as the injector for ServerGoodsFragment.
 */
package com.zenlabex.b2c.mvp.ui.fragment.mine;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.mine.UserHomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserHomeFragment_MembersInjector implements MembersInjector<UserHomeFragment> {
  private final Provider<UserHomePresenter> mPresenterProvider;

  public UserHomeFragment_MembersInjector(Provider<UserHomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserHomeFragment> create(
      Provider<UserHomePresenter> mPresenterProvider) {
    return new UserHomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserHomeFragment instance) {
    // A null fragment fails here, before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
