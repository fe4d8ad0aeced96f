/*
 * Dagger members injector that gives MyCollectActivity a MineEachTypePresenter from the stored
 * provider, using BaseActivity_MembersInjector.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.mine.MineEachTypePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCollectActivity_MembersInjector implements MembersInjector<MyCollectActivity> {
  /**
   * A presenter is fetched from the provider on each injectMembers call rather than stored.
   */
  private final Provider<MineEachTypePresenter> mPresenterProvider;

  public MyCollectActivity_MembersInjector(Provider<MineEachTypePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyCollectActivity> create(
      Provider<MineEachTypePresenter> mPresenterProvider) {
    return new MyCollectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyCollectActivity instance) {
    // A null activity raises NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
