/*
 * Supplies the balance-detail screen's view to Dagger by asking MyBalanceDetailModule for it each
 * time get() runs and rejecting a null result.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.MyBalanceDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyBalanceDetailModule_ProvideMyBalanceDetailViewFactory implements Factory<MyBalanceDetailContract.View> {
  private final MyBalanceDetailModule module;

  public MyBalanceDetailModule_ProvideMyBalanceDetailViewFactory(MyBalanceDetailModule module) {
    this.module = module;
  }

  @Override
  public MyBalanceDetailContract.View get() {
    // Throws NullPointerException with this message when the module returns null, for example when
    // the module was built with a null view. Nothing is cached here, so every call reaches the
    // module.
    return Preconditions.checkNotNull(
        module.provideMyBalanceDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyBalanceDetailContract.View> create(MyBalanceDetailModule module) {
    return new MyBalanceDetailModule_ProvideMyBalanceDetailViewFactory(module);
  }

  public static MyBalanceDetailContract.View proxyProvideMyBalanceDetailView(
      MyBalanceDetailModule instance) {
    return instance.provideMyBalanceDetailView();
  }
}
