/*
 * Fills the presenter field of MyFeelBackActivity from a Provider by delegating to the base
 * activity's injector. create is a static factory for the same object, and injectMembers rejects a
 * null activity with a NullPointerException before it reads the provider.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.mine.MyFeelBackPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFeelBackActivity_MembersInjector implements MembersInjector<MyFeelBackActivity> {
  private final Provider<MyFeelBackPresenter> mPresenterProvider;

  public MyFeelBackActivity_MembersInjector(Provider<MyFeelBackPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyFeelBackActivity> create(
      Provider<MyFeelBackPresenter> mPresenterProvider) {
    return new MyFeelBackActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyFeelBackActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked for a presenter only at this point, so the instance the activity
    // receives depends on the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
