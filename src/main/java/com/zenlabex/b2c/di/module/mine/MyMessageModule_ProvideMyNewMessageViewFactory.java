/*
 * Dagger factory that yields the MyNewMessage view stored in MyMessageModule.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.message.MyNewMessageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyMessageModule_ProvideMyNewMessageViewFactory implements Factory<MyNewMessageContract.View> {
  private final MyMessageModule module;

  public MyMessageModule_ProvideMyNewMessageViewFactory(MyMessageModule module) {
    this.module = module;
  }

  @Override
  public MyNewMessageContract.View get() {
    // Each call asks the module again. A module constructed with a null view makes this throw
    // NullPointerException rather than return null.
    return Preconditions.checkNotNull(
        module.provideMyNewMessageView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyNewMessageContract.View> create(MyMessageModule module) {
    return new MyMessageModule_ProvideMyNewMessageViewFactory(module);
  }

  /**
   * Same as get(), but without the null check.
   */
  public static MyNewMessageContract.View proxyProvideMyNewMessageView(MyMessageModule instance) {
    return instance.provideMyNewMessageView();
  }
}
