/*
 * Injects the SearchPresenter into a SearchActivity by passing the stored provider to the base
 * activity's presenter injector.
 */
package com.zenlabex.b2c.mvp.ui.activity.home;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.home.SearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchPresenter> mPresenterProvider;

  public SearchActivity_MembersInjector(Provider<SearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchActivity> create(Provider<SearchPresenter> mPresenterProvider) {
    return new SearchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // A null activity fails here with a clear message, before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Hands over the provider itself, so how many presenters exist depends on how that provider
    // caches.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
