/*
 * Dagger members injector that gives MyBalanceDetailActivity its presenter by passing the stored
 * provider to BaseActivity_MembersInjector.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.mine.MyBalanceDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyBalanceDetailActivity_MembersInjector implements MembersInjector<MyBalanceDetailActivity> {
  /**
   * A Provider is stored rather than a presenter, so each injectMembers call fetches its own value
   * from it.
   */
  private final Provider<MyBalanceDetailPresenter> mPresenterProvider;

  public MyBalanceDetailActivity_MembersInjector(
      Provider<MyBalanceDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyBalanceDetailActivity> create(
      Provider<MyBalanceDetailPresenter> mPresenterProvider) {
    return new MyBalanceDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyBalanceDetailActivity instance) {
    // Rejects a null activity before anything is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
