/*
 * Dagger factory that hands out the IssueRepairOrderContract.View kept by an
 * IssueRepairOrderModule, failing on null.
 */
package com.zenlabex.b2c.di.module.order;

import com.zenlabex.b2c.mvp.contract.issue.IssueRepairOrderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IssueRepairOrderModule_ProvideIssueRepairOrderViewFactory implements Factory<IssueRepairOrderContract.View> {
  private final IssueRepairOrderModule module;

  public IssueRepairOrderModule_ProvideIssueRepairOrderViewFactory(IssueRepairOrderModule module) {
    this.module = module;
  }

  @Override
  public IssueRepairOrderContract.View get() {
    // The module just returns the view it was built with, so each get() gives the same object; a
    // module built with null fails here, not at construction.
    return Preconditions.checkNotNull(module.provideIssueRepairOrderView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IssueRepairOrderContract.View> create(IssueRepairOrderModule module) {
    return new IssueRepairOrderModule_ProvideIssueRepairOrderViewFactory(module);
  }

  /** Proxies {@link IssueRepairOrderModule#provideIssueRepairOrderView()}. */
  public static IssueRepairOrderContract.View proxyProvideIssueRepairOrderView(
      IssueRepairOrderModule instance) {
    return instance.provideIssueRepairOrderView();
  }
}
