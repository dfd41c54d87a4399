package io.talbevo.sdk.reader.passport.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import io.talbevo.sdk.core.di.PreferencesModule;
import io.talbevo.sdk.core.di.SharedPreferencesFactory;

import javax.inject.Provider;

/**
 * Holds the context and a single shared preferences provider; nothing else is wired here.
 */
public final class PassportComponent2 implements PassportComponent {
  public final PreferencesModule coreModule;

  public final Context context;

  public Provider<Context> contextProvider;

  public Provider<SharedPreferences> sharedPreferencesProvider;

  public PassportComponent2(PreferencesModule coreModuleParam, Context contextParam) {
    this.coreModule = coreModuleParam;
    this.context = contextParam;
    initialize(coreModuleParam, contextParam);
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final PreferencesModule coreModuleParam,
      final Context contextParam) {
    this.contextProvider = InstanceFactory.create(contextParam);
    // DoubleCheck memoizes, so every get() on this provider returns the same SharedPreferences
    // instance for the life of this component.
    this.sharedPreferencesProvider = DoubleCheck.provider(new SharedPreferencesFactory(coreModuleParam, contextProvider));
  }
}
