/*
 * Dagger factory that returns the MyFeelBack view held by MyFeelBackModule.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.MyFeelBackContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyFeelBackModule_ProvideMyFeelBackViewFactory implements Factory<MyFeelBackContract.View> {
  private final MyFeelBackModule module;

  public MyFeelBackModule_ProvideMyFeelBackViewFactory(MyFeelBackModule module) {
    this.module = module;
  }

  @Override
  public MyFeelBackContract.View get() {
    // Repeats the module call on each get(). If the module was created with a null view, this
    // throws NullPointerException with the message below instead of passing null on.
    return Preconditions.checkNotNull(
        module.provideMyFeelBackView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyFeelBackContract.View> create(MyFeelBackModule module) {
    return new MyFeelBackModule_ProvideMyFeelBackViewFactory(module);
  }

  /**
   * Same module call as get(), minus the null check.
   */
  public static MyFeelBackContract.View proxyProvideMyFeelBackView(MyFeelBackModule instance) {
    return instance.provideMyFeelBackView();
  }
}
