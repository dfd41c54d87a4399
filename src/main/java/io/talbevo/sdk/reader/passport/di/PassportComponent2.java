/*
 * Wires the passport reader's dependencies and hands them to NFCActivity. The constructor stores
 * the module and context, then initialize builds a chain of providers where each is made from the
 * one before: context, shared preferences, preference store, request executor. Only the shared
 * preferences provider is cached, so inject reuses one SharedPreferences object but calls get on
 * the other providers anew each time.
 */
package io.talbevo.sdk.reader.passport.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import io.talbevo.sdk.core.data.PreferenceStore;
import io.talbevo.sdk.core.data.PreferenceStore_Factory;
import io.talbevo.sdk.core.di.PreferencesModule;
import io.talbevo.sdk.core.di.SharedPreferencesFactory;
import io.talbevo.sdk.core.network.NetworkClientFactory;
import io.talbevo.sdk.core.network.RequestExecutor;
import io.talbevo.sdk.core.network.worker.ErrorReportScheduler;
import io.talbevo.sdk.reader.passport.data.PassportRepository;
import io.talbevo.sdk.reader.passport.domain.interactors.ReadPassportInteractor;
import io.talbevo.sdk.reader.passport.view.NFCActivity;

import javax.inject.Provider;

/**
 * Holds the context and a single shared preferences provider, and what NFCActivity needs on top.
 */
public final class PassportComponent2 implements PassportComponent {
  public final PreferencesModule coreModule;

  public final Context context;

  public Provider<Context> contextProvider;

  public Provider<SharedPreferences> sharedPreferencesProvider;

  public Provider<PreferenceStore> preferenceStoreProvider;

  public Provider<RequestExecutor> networkClientProvider;

  public PassportComponent2(PreferencesModule coreModuleParam, Context contextParam) {
    this.coreModule = coreModuleParam;
    this.context = contextParam;
    // initialize must run here, before any inject call, because the provider fields stay null
    // until it assigns them.
    initialize(coreModuleParam, contextParam);
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final PreferencesModule coreModuleParam,
      final Context contextParam) {
    this.contextProvider = InstanceFactory.create(contextParam);
    // DoubleCheck keeps the first SharedPreferences it builds, so every later get on this provider
    // returns that same object.
    this.sharedPreferencesProvider = DoubleCheck.provider(new SharedPreferencesFactory(coreModuleParam, contextProvider));
    // Order matters: each factory receives the provider assigned just above it, and moving a line
    // up would pass in a field that is still null.
    this.preferenceStoreProvider = new PreferenceStore_Factory(sharedPreferencesProvider);
    this.networkClientProvider = new NetworkClientFactory(preferenceStoreProvider);
  }

  @Override
  public void inject(NFCActivity activity) {
    activity.sharedPreferences = preferenceStoreProvider.get();
    // A new ErrorReportScheduler, and a new PassportRepository wrapped in a new interactor, are
    // built on every inject call; only the network client comes from the provider chain.
    activity.errorLogger = new ErrorReportScheduler(context);
    activity.nfcReaderPassport = new ReadPassportInteractor(new PassportRepository(networkClientProvider.get()));
  }
}
