/*
 * Injects SearchHistoryRecordFragment's members from a presenter provider, through the create
 * factory or the constructor. Injection passes the fragment and provider to the base fragment's
 * injector.
 */
package com.zenlabex.b2c.mvp.ui.fragment.home.search;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.home.SearchHistoryRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchHistoryRecordFragment_MembersInjector implements MembersInjector<SearchHistoryRecordFragment> {
  private final Provider<SearchHistoryRecordPresenter> mPresenterProvider;

  public SearchHistoryRecordFragment_MembersInjector(Provider<SearchHistoryRecordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchHistoryRecordFragment> create(Provider<SearchHistoryRecordPresenter> mPresenterProvider) {
    return new SearchHistoryRecordFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchHistoryRecordFragment instance) {
    // Fails fast on a null fragment rather than passing it to the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the presenter field declared on the base fragment is injected; this fragment adds no
    // injected fields of its own.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
