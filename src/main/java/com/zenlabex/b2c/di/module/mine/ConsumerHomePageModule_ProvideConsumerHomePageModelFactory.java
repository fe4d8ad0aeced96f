/*
 * Produces a ConsumerHomePageContract.Model on each get. It pulls a ConsumerHomePageModel from
 * modelProvider, passes it through the module's provideConsumerHomePageModel and null-checks the
 * result. create only builds the factory from a module and provider. The static proxy calls the
 * module method on a caller-held model, so it neither consults the provider nor checks for null.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.ConsumerHomePageContract;
import com.zenlabex.b2c.mvp.model.mine.ConsumerHomePageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConsumerHomePageModule_ProvideConsumerHomePageModelFactory
    implements Factory<ConsumerHomePageContract.Model> {
  private final ConsumerHomePageModule module;

  /**
   * Consulted once per get call; whether calls share one model depends on how this provider was
   * built.
   */
  private final Provider<ConsumerHomePageModel> modelProvider;

  public ConsumerHomePageModule_ProvideConsumerHomePageModelFactory(
      ConsumerHomePageModule module, Provider<ConsumerHomePageModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ConsumerHomePageContract.Model get() {
    // Trace: provider returns m, provideConsumerHomePageModel(m) returns m, and checkNotNull(m)
    // returns m; null throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideConsumerHomePageModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConsumerHomePageContract.Model> create(ConsumerHomePageModule module,
      Provider<ConsumerHomePageModel> modelProvider) {
    return new ConsumerHomePageModule_ProvideConsumerHomePageModelFactory(module, modelProvider);
  }

  /** Proxies {@link ConsumerHomePageModule#provideConsumerHomePageModel(ConsumerHomePageModel)}. */
  public static ConsumerHomePageContract.Model proxyProvideConsumerHomePageModel(
      ConsumerHomePageModule instance, ConsumerHomePageModel model) {
    return instance.provideConsumerHomePageModel(model);
  }
}
