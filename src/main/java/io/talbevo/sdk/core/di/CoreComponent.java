/*
 * Wires a chain of providers by hand, each built from the one before it: Context,
 * SharedPreferences, PreferenceStore, RequestExecutor, a data source, RefreshTokenUseCase and
 * finally ResultViewModel. A get() on coreProvider pulls every earlier link in turn. Only the
 * SharedPreferences link is cached.
 */
package io.talbevo.sdk.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import io.talbevo.sdk.core.CoreServiceFactory;
import io.talbevo.sdk.core.ResultViewModel;
import io.talbevo.sdk.core.data.InfoRepositoryImpl;
import io.talbevo.sdk.core.data.NetworkDataSourceFactory;
import io.talbevo.sdk.core.data.PreferenceStore;
import io.talbevo.sdk.core.data.PreferenceStore_Factory;
import io.talbevo.sdk.core.domain.interactors.InteractorFactory;
import io.talbevo.sdk.core.domain.interactors.RefreshTokenUseCase;
import io.talbevo.sdk.core.network.NetworkClientFactory;
import io.talbevo.sdk.core.network.RequestExecutor;

import javax.inject.Provider;

public final class CoreComponent implements AppComponent {
  public Provider<Context> contextProvider;

  public Provider<SharedPreferences> sharedPreferencesProvider;

  public Provider<PreferenceStore> preferencesRepositoryProvider;

  public Provider<RequestExecutor> networkClientProvider;

  public Provider<InfoRepositoryImpl> localDataSourceProvider;

  public Provider<RefreshTokenUseCase> interactorProvider;

  public Provider<ResultViewModel> coreProvider;

  public CoreComponent(final PreferencesModule preferencesModuleParam, final Context contextParam) {
    initialize(preferencesModuleParam, contextParam);
  };

  /**
   * Order matters: each factory captures the field assigned just above it, so moving a line up
   * would hand it a null provider. Calling initialize again replaces every field with a fresh
   * chain, including a new cached SharedPreferences.
   */
  public final void initialize(final PreferencesModule preferencesModuleParam, final Context contextParam) {
    this.contextProvider = InstanceFactory.create(contextParam);
    // DoubleCheck makes this link lazy and single-instance: the factory runs on the first get(),
    // and later calls from any thread return that same SharedPreferences.
    this.sharedPreferencesProvider = DoubleCheck.provider(new SharedPreferencesFactory(preferencesModuleParam, contextProvider));
    this.preferencesRepositoryProvider = new PreferenceStore_Factory(sharedPreferencesProvider);
    this.networkClientProvider = new NetworkClientFactory(preferencesRepositoryProvider);
    this.localDataSourceProvider = new NetworkDataSourceFactory(networkClientProvider);
    // The raw cast lets the data source provider be passed where InteractorFactory expects a
    // Provider<TokenRepository>.
    this.interactorProvider = new InteractorFactory((Provider) localDataSourceProvider);
    this.coreProvider = new CoreServiceFactory(interactorProvider);
  };
};
