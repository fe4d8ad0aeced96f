/*
 * Puts the presenter into a CompanyUserHomeFragment. The provider given at creation is handed to
 * the base fragment's injector, which sets mPresenter. A null instance raises NullPointerException
 * before anything is injected.
 */
package com.zenlabex.b2c.mvp.ui.fragment.mine;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.mine.UserHomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyUserHomeFragment_MembersInjector implements MembersInjector<CompanyUserHomeFragment> {
  private final Provider<UserHomePresenter> mPresenterProvider;

  public CompanyUserHomeFragment_MembersInjector(Provider<UserHomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompanyUserHomeFragment> create(
      Provider<UserHomePresenter> mPresenterProvider) {
    return new CompanyUserHomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyUserHomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegates to the base fragment's injector, since mPresenter is declared on the base class
    // rather than on this fragment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
