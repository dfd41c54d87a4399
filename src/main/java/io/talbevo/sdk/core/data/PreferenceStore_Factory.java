package io.talbevo.sdk.core.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new PreferenceStore on every get(), over the SharedPreferences the provider returns.
 */
public final class PreferenceStore_Factory implements Factory<PreferenceStore> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public PreferenceStore_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PreferenceStore get() {
    // The provider is asked at each get(), not once, so the store wraps whatever SharedPreferences
    // it returns at that time.
    return new PreferenceStore(sharedPreferencesProvider.get());
  }
}
