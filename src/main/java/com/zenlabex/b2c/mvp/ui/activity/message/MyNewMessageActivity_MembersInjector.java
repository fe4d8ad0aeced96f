/*
 * Injects a MyNewMessagePresenter into a MyNewMessageActivity by handing the stored provider to
 * the base activity's presenter injector; the injector holds only that provider.
 */
package com.zenlabex.b2c.mvp.ui.activity.message;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.home.MyNewMessagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyNewMessageActivity_MembersInjector implements MembersInjector<MyNewMessageActivity> {
  private final Provider<MyNewMessagePresenter> mPresenterProvider;

  public MyNewMessageActivity_MembersInjector(Provider<MyNewMessagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyNewMessageActivity> create(Provider<MyNewMessagePresenter> mPresenterProvider) {
    return new MyNewMessageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyNewMessageActivity instance) {
    // A null activity throws NullPointerException here rather than failing inside the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Hands over the provider, so whether presenters are shared depends on how that provider
    // caches.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
