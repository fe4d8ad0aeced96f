/*
 * Injects SearchAboutGoodsFragment's members from a presenter provider, through the create factory
 * or the constructor. Its only step passes the fragment and provider to the base fragment's
 * injector.
 */
package com.zenlabex.b2c.mvp.ui.fragment.home.search;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.home.SearchAboutGoodsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchAboutGoodsFragment_MembersInjector implements MembersInjector<SearchAboutGoodsFragment> {
  private final Provider<SearchAboutGoodsPresenter> mPresenterProvider;

  public SearchAboutGoodsFragment_MembersInjector(Provider<SearchAboutGoodsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchAboutGoodsFragment> create(Provider<SearchAboutGoodsPresenter> mPresenterProvider) {
    return new SearchAboutGoodsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchAboutGoodsFragment instance) {
    // Fails fast on a null fragment, with a message naming the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This fragment declares no injected members of its own, so the whole job is the base
    // fragment's presenter field.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
