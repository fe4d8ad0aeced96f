/*
 * Dagger factory for the MyIssueSecondHandOrNewGoods model contract. The component supplies the
 * module and a provider for the concrete model. get() asks the provider for an instance, passes it
 * to the module's provide method and rejects null.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.MyIssueSecondHandOrNewGoodsContract;
import com.zenlabex.b2c.mvp.model.mine.MyIssueSecondHandOrNewGoodsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyIssueSecondHandOrNewGoodsModule_ProvideMyIssueSecondHandOrNewGoodsModelFactory implements Factory<MyIssueSecondHandOrNewGoodsContract.Model> {
  private final MyIssueSecondHandOrNewGoodsModule module;

  /**
   * Source of the concrete model, queried afresh on each get().
   */
  private final Provider<MyIssueSecondHandOrNewGoodsModel> modelProvider;

  public MyIssueSecondHandOrNewGoodsModule_ProvideMyIssueSecondHandOrNewGoodsModelFactory(
      MyIssueSecondHandOrNewGoodsModule module,
      Provider<MyIssueSecondHandOrNewGoodsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MyIssueSecondHandOrNewGoodsContract.Model get() {
    // A null from the module throws NullPointerException with this message, so consumers never
    // receive a null model.
    return Preconditions.checkNotNull(
        module.provideMyIssueSecondHandOrNewGoodsModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyIssueSecondHandOrNewGoodsContract.Model> create(
      MyIssueSecondHandOrNewGoodsModule module,
      Provider<MyIssueSecondHandOrNewGoodsModel> modelProvider) {
    return new MyIssueSecondHandOrNewGoodsModule_ProvideMyIssueSecondHandOrNewGoodsModelFactory(module, modelProvider);
  }

  /**
   * Lets callers supply the model themselves and skips the null check.
   */
  public static MyIssueSecondHandOrNewGoodsContract.Model proxyProvideMyIssueSecondHandOrNewGoodsModel(
      MyIssueSecondHandOrNewGoodsModule instance, MyIssueSecondHandOrNewGoodsModel model) {
    return instance.provideMyIssueSecondHandOrNewGoodsModel(model);
  }
}
