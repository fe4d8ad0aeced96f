/*
 * Supplies a MyOpinionBackActivity with its presenter by passing the stored Provider to the base
 * activity injector, which sets the activity's presenter field. create and the constructor build
 * the same injector.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.mine.MyOpinionBackPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOpinionBackActivity_MembersInjector implements MembersInjector<MyOpinionBackActivity> {
  private final Provider<MyOpinionBackPresenter> mPresenterProvider;

  public MyOpinionBackActivity_MembersInjector(Provider<MyOpinionBackPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyOpinionBackActivity> create(
      Provider<MyOpinionBackPresenter> mPresenterProvider) {
    return new MyOpinionBackActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyOpinionBackActivity instance) {
    // A null activity is refused with a message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
