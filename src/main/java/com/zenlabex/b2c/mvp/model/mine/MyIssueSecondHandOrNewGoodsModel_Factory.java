/*
 * Builds MyIssueSecondHandOrNewGoodsModel instances for Dagger. Each get() asks both providers for
 * a value, constructs the model with them, then runs the members injector on the new object before
 * returning it. The factory holds only its three final references and caches nothing, so every
 * get() yields a fresh model. The static create method only wraps the constructor.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyIssueSecondHandOrNewGoodsModel_Factory
    implements Factory<MyIssueSecondHandOrNewGoodsModel> {
  /**
   * Runs field and method injection on the model after construction;
   * MembersInjectors.injectMembers hands back the same instance it was given.
   */
  private final MembersInjector<MyIssueSecondHandOrNewGoodsModel>
      myIssueSecondHandOrNewGoodsModelMembersInjector;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public MyIssueSecondHandOrNewGoodsModel_Factory(
      MembersInjector<MyIssueSecondHandOrNewGoodsModel>
          myIssueSecondHandOrNewGoodsModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.myIssueSecondHandOrNewGoodsModelMembersInjector =
        myIssueSecondHandOrNewGoodsModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * The providers are read first because the constructor needs both managers; member injection can
   * only run on the finished object, so the order cannot be swapped.
   */
  @Override
  public MyIssueSecondHandOrNewGoodsModel get() {
    return MembersInjectors.injectMembers(
        myIssueSecondHandOrNewGoodsModelMembersInjector,
        new MyIssueSecondHandOrNewGoodsModel(
            serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  /**
   * Same result as calling the constructor directly; it returns the Factory interface type rather
   * than the concrete class.
   */
  public static Factory<MyIssueSecondHandOrNewGoodsModel> create(
      MembersInjector<MyIssueSecondHandOrNewGoodsModel>
          myIssueSecondHandOrNewGoodsModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new MyIssueSecondHandOrNewGoodsModel_Factory(
        myIssueSecondHandOrNewGoodsModelMembersInjector,
        serviceManagerProvider,
        cacheManagerProvider);
  }
}
