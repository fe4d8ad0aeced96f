/*
 * Turns a PreferencesModel into the preferences contract's Model through
 * PreferencesModule.providePreferencesViewModel. Each get() pulls a value from modelProvider
 * before calling the module, so whether that value is reused depends on the provider passed in.
 * The static proxy skips the provider and uses a model the caller already holds.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.PreferenceSettingContract;
import com.zenlabex.b2c.mvp.model.mine.PreferencesModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvidePreferencesViewModelFactory implements Factory<PreferenceSettingContract.Model> {
  private final PreferencesModule module;

  private final Provider<PreferencesModel> modelProvider;

  public PreferencesModule_ProvidePreferencesViewModelFactory(PreferencesModule module,
      Provider<PreferencesModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PreferenceSettingContract.Model get() {
    // The provider is read first, then the module result is null-checked. A null model throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePreferencesViewModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferenceSettingContract.Model> create(PreferencesModule module,
      Provider<PreferencesModel> modelProvider) {
    return new PreferencesModule_ProvidePreferencesViewModelFactory(module, modelProvider);
  }

  /** Proxies {@link PreferencesModule#providePreferencesViewModel(PreferencesModel)}. */
  public static PreferenceSettingContract.Model proxyProvidePreferencesViewModel(PreferencesModule instance,
      PreferencesModel model) {
    return instance.providePreferencesViewModel(model);
  }
}
