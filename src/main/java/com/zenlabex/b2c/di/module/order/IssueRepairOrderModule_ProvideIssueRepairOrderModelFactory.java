/*
 * Dagger factory for IssueRepairOrderContract.Model: get() obtains an IssueRepairOrderModel from
 * the injected provider, hands it to the module, and returns the result after a null check. The
 * static create and proxy methods let a component either build the factory or call the module's
 * provide method directly with a model it already has.
 */
package com.zenlabex.b2c.di.module.order;

import com.zenlabex.b2c.mvp.contract.issue.IssueRepairOrderContract;
import com.zenlabex.b2c.mvp.model.issue.IssueRepairOrderModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IssueRepairOrderModule_ProvideIssueRepairOrderModelFactory implements Factory<IssueRepairOrderContract.Model> {
  private final IssueRepairOrderModule module;

  private final Provider<IssueRepairOrderModel> modelProvider;

  public IssueRepairOrderModule_ProvideIssueRepairOrderModelFactory(
      IssueRepairOrderModule module, Provider<IssueRepairOrderModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public IssueRepairOrderContract.Model get() {
    // A null from the module becomes a NullPointerException with this message instead of a null
    // dependency.
    return Preconditions.checkNotNull(module.provideIssueRepairOrderModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IssueRepairOrderContract.Model> create(IssueRepairOrderModule module,
      Provider<IssueRepairOrderModel> modelProvider) {
    return new IssueRepairOrderModule_ProvideIssueRepairOrderModelFactory(module, modelProvider);
  }

  /** Proxies {@link IssueRepairOrderModule#provideIssueRepairOrderModel(IssueRepairOrderModel)}. */
  public static IssueRepairOrderContract.Model proxyProvideIssueRepairOrderModel(
      IssueRepairOrderModule instance, IssueRepairOrderModel model) {
    return instance.provideIssueRepairOrderModel(model);
  }
}
