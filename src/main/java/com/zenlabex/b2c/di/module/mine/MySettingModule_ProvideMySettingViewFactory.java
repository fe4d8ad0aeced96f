/*
 * Dagger factory that supplies the MySetting view by delegating to MySettingModule.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.MySettingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MySettingModule_ProvideMySettingViewFactory implements Factory<MySettingContract.View> {
  private final MySettingModule module;

  public MySettingModule_ProvideMySettingViewFactory(MySettingModule module) {
    this.module = module;
  }

  @Override
  public MySettingContract.View get() {
    // Asks the module each time. Because the module returns its constructor's view, a null view
    // there becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideMySettingView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MySettingContract.View> create(MySettingModule module) {
    return new MySettingModule_ProvideMySettingViewFactory(module);
  }

  /**
   * Same call as get(), without the null check.
   */
  public static MySettingContract.View proxyProvideMySettingView(MySettingModule instance) {
    return instance.provideMySettingView();
  }
}
