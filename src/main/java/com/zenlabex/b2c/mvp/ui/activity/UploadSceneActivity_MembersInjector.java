/*
 * Dagger members injector for the upload screen: it holds the presenter provider and, in
 * injectMembers, hands it to the base activity's injector, which fills mPresenter.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.UploadScenePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadSceneActivity_MembersInjector implements MembersInjector<UploadSceneActivity> {
  private final Provider<UploadScenePresenter> mPresenterProvider;

  public UploadSceneActivity_MembersInjector(Provider<UploadScenePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UploadSceneActivity> create(Provider<UploadScenePresenter> mPresenterProvider) {
      return new UploadSceneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UploadSceneActivity instance) {
    // Fails at once on a null target instead of silently injecting nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
