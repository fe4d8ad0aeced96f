/*
 * Dagger factory that supplies the MyIssueSecondHandOrNewGoods view by reading it from the module
 * on each get().
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.MyIssueSecondHandOrNewGoodsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyIssueSecondHandOrNewGoodsModule_ProvideMyIssueSecondHandOrNewGoodsViewFactory implements Factory<MyIssueSecondHandOrNewGoodsContract.View> {
  private final MyIssueSecondHandOrNewGoodsModule module;

  public MyIssueSecondHandOrNewGoodsModule_ProvideMyIssueSecondHandOrNewGoodsViewFactory(
      MyIssueSecondHandOrNewGoodsModule module) {
    this.module = module;
  }

  @Override
  public MyIssueSecondHandOrNewGoodsContract.View get() {
    // The module only returns the view it was constructed with. This check therefore turns a
    // module built with null into a NullPointerException at injection time, rather than letting a
    // null reach whoever injects the view.
    return Preconditions.checkNotNull(
        module.provideMyIssueSecondHandOrNewGoodsView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equal to calling the constructor.
   */
  public static Factory<MyIssueSecondHandOrNewGoodsContract.View> create(
      MyIssueSecondHandOrNewGoodsModule module) {
    return new MyIssueSecondHandOrNewGoodsModule_ProvideMyIssueSecondHandOrNewGoodsViewFactory(module);
  }

  public static MyIssueSecondHandOrNewGoodsContract.View proxyProvideMyIssueSecondHandOrNewGoodsView(
      MyIssueSecondHandOrNewGoodsModule instance) {
    return instance.provideMyIssueSecondHandOrNewGoodsView();
  }
}
