/*
 * Supplies the presenter to a ConsumerHomePageActivity by handing the stored provider to
 * BaseActivity_MembersInjector. The static create method simply calls the constructor.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.mine.ConsumerHomePagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsumerHomePageActivity_MembersInjector implements MembersInjector<ConsumerHomePageActivity> {
  /**
   * Kept as a provider rather than a presenter instance, and passed on unchanged at each
   * injection.
   */
  private final Provider<ConsumerHomePagePresenter> mPresenterProvider;

  public ConsumerHomePageActivity_MembersInjector(
      Provider<ConsumerHomePagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ConsumerHomePageActivity> create(
      Provider<ConsumerHomePagePresenter> mPresenterProvider) {
    return new ConsumerHomePageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ConsumerHomePageActivity instance) {
    // Rejects a null target with a NullPointerException before delegating.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
