/*
 * Dagger factory that returns the MyOpinionBack view held by MyOpinionBackModule.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.MyOpinionBackContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyOpinionBackModule_ProvideMyOpinionBackViewFactory implements Factory<MyOpinionBackContract.View> {
  private final MyOpinionBackModule module;

  public MyOpinionBackModule_ProvideMyOpinionBackViewFactory(MyOpinionBackModule module) {
    this.module = module;
  }

  @Override
  public MyOpinionBackContract.View get() {
    // The module hands back exactly the view it was built with, so passing null to the module's
    // constructor surfaces here as a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideMyOpinionBackView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyOpinionBackContract.View> create(MyOpinionBackModule module) {
    return new MyOpinionBackModule_ProvideMyOpinionBackViewFactory(module);
  }

  /**
   * Module call without the null check.
   */
  public static MyOpinionBackContract.View proxyProvideMyOpinionBackView(
      MyOpinionBackModule instance) {
    return instance.provideMyOpinionBackView();
  }
}
