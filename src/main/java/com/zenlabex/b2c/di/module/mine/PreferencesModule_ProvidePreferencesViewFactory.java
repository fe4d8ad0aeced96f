/*
 * Wraps PreferencesModule.providePreferencesView as a Dagger Factory. Each get() call asks the
 * module for its view and throws rather than return null. The static create and proxy methods let
 * callers build the factory or reach the module method directly.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.PreferenceSettingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesModule_ProvidePreferencesViewFactory implements Factory<PreferenceSettingContract.View> {
  private final PreferencesModule module;

  public PreferencesModule_ProvidePreferencesViewFactory(PreferencesModule module) {
    this.module = module;
  }

  @Override
  public PreferenceSettingContract.View get() {
    // If the module holds a null view, it shows up here as a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(module.providePreferencesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferenceSettingContract.View> create(PreferencesModule module) {
    return new PreferencesModule_ProvidePreferencesViewFactory(module);
  }

  /** Proxies {@link PreferencesModule#providePreferencesView()}. */
  public static PreferenceSettingContract.View proxyProvidePreferencesView(PreferencesModule instance) {
    return instance.providePreferencesView();
  }
}
