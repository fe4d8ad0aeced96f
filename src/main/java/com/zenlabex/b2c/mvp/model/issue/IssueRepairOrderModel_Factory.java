/*
 * Lets Dagger build IssueRepairOrderModel objects. The constructor and the static create method
 * only store a members injector and two providers. All the work happens in get, which takes one
 * ServiceManager and one CacheManager from the providers, passes them to the model's constructor,
 * and runs the members injector on the new model before returning it.
 */
package com.zenlabex.b2c.mvp.model.issue;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IssueRepairOrderModel_Factory implements Factory<IssueRepairOrderModel> {
  /**
   * Applied only after construction inside get, so any injected members are set on a model whose
   * BaseModel state already exists.
   */
  private final MembersInjector<IssueRepairOrderModel> issueRepairOrderModelMembersInjector;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public IssueRepairOrderModel_Factory(
      MembersInjector<IssueRepairOrderModel> issueRepairOrderModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.issueRepairOrderModelMembersInjector = issueRepairOrderModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public IssueRepairOrderModel get() {
    // Each call asks both providers again and builds a separate model, so two calls to get return
    // two distinct instances.
    return MembersInjectors.injectMembers(
        issueRepairOrderModelMembersInjector,
        new IssueRepairOrderModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<IssueRepairOrderModel> create(
      MembersInjector<IssueRepairOrderModel> issueRepairOrderModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new IssueRepairOrderModel_Factory(
        issueRepairOrderModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
