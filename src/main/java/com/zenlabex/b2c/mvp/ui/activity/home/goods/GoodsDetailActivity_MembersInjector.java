/*
 * Injects a GoodsDetailActivity's presenter. create wraps a provider of GoodsDetailPresenter;
 * injectMembers rejects a null activity, then hands the provider to the base activity's injector,
 * which sets mPresenter.
 */
package com.zenlabex.b2c.mvp.ui.activity.home.goods;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.home.GoodsDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class GoodsDetailActivity_MembersInjector
    implements MembersInjector<GoodsDetailActivity> {
  private final Provider<GoodsDetailPresenter> mPresenterProvider;

  public GoodsDetailActivity_MembersInjector(Provider<GoodsDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GoodsDetailActivity> create(
      Provider<GoodsDetailPresenter> mPresenterProvider) {
    return new GoodsDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GoodsDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // mPresenter is set through the base class's injector method rather than in this class.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
