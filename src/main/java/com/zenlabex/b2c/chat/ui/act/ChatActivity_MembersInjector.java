/*
 * Gives a ChatActivity a GoodsDetailPresenter: the provider is stored once, and each injectMembers
 * call passes it to the base activity's injector, which fills in the presenter.
 */
package com.zenlabex.b2c.chat.ui.act;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.home.GoodsDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<GoodsDetailPresenter> mPresenterProvider;

  public ChatActivity_MembersInjector(Provider<GoodsDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChatActivity> create(Provider<GoodsDetailPresenter> mPresenterProvider) {
    return new ChatActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the presenter is set here; the chat screen gets no other injected member.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
