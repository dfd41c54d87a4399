/*
 * Wires the background-check screen's object graph by hand, in Dagger's generated style.
 * initialize builds a chain of providers from the Context through SharedPreferences,
 * PreferenceStore, RequestExecutor, repositories and interactors up to the view model. inject
 * hands the activity a PreferenceStore and a ViewModelFactory. Besides the supplied Context, only
 * SharedPreferences is wrapped in a cache here; for the other providers, whether objects are
 * reused depends on each factory's own get().
 */
package io.talbevo.sdk.background.check.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import io.talbevo.sdk.background.check.BackgroundCheckActivity;
import io.talbevo.sdk.background.check.BackgroundCheckFactory;
import io.talbevo.sdk.background.check.BackgroundCheckViewModel;
import io.talbevo.sdk.background.check.data.BackgroundCheckRepositoryImpl;
import io.talbevo.sdk.background.check.data.CheckDataSourceFactory;
import io.talbevo.sdk.background.check.domain.interactors.BackgroundCheckInteractor;
import io.talbevo.sdk.background.check.domain.interactors.CheckInteractorFactory;
import io.talbevo.sdk.core.ResultViewModel;
import io.talbevo.sdk.core.CoreServiceFactory;
import io.talbevo.sdk.core.data.InfoRepositoryImpl;
import io.talbevo.sdk.core.data.PreferenceStore_Factory;
import io.talbevo.sdk.core.data.NetworkDataSourceFactory;
import io.talbevo.sdk.core.data.PreferenceStore;
import io.talbevo.sdk.core.di.PreferencesModule;
import io.talbevo.sdk.core.di.SharedPreferencesFactory;
import io.talbevo.sdk.core.di.ViewModelFactory;
import io.talbevo.sdk.core.domain.interactors.InteractorFactory;
import io.talbevo.sdk.core.domain.interactors.RefreshTokenUseCase;
import io.talbevo.sdk.core.network.NetworkClientFactory;
import io.talbevo.sdk.core.network.RequestExecutor;

import java.util.Collections;

import javax.inject.Provider;

public final class BackgroundCheckComponentImpl implements BackgroundCheckComponent {
  public Provider<Context> contextProvider;

  public Provider<SharedPreferences> sharedPreferencesProvider;

  public Provider<PreferenceStore> localStorageProvider;

  public Provider<RequestExecutor> networkClientProvider;

  public Provider<InfoRepositoryImpl> networkDataSourceProvider;

  public Provider<RefreshTokenUseCase> coreInteractorProvider;

  public Provider<ResultViewModel> coreServiceProvider;

  public Provider<BackgroundCheckRepositoryImpl> checkDataSourceProvider;

  public Provider<BackgroundCheckInteractor> checkInteractorProvider;

  public Provider<BackgroundCheckViewModel> backgroundCheckerProvider;

  /**
   * Every provider is assigned here before the object is returned, so inject can rely on all
   * fields being set.
   */
  public BackgroundCheckComponentImpl(PreferencesModule preferencesModuleParam, Context context) {

    initialize(preferencesModuleParam, context);
  }

  /**
   * Order matters: each factory stores the provider it is passed in its constructor, so creating a
   * provider before its dependencies would hand it null.
   */
  public final void initialize(final PreferencesModule preferencesModuleParam,
      final Context context) {
    this.contextProvider = InstanceFactory.create(context);
    // DoubleCheck memoizes the result, so every PreferenceStore built below shares one
    // SharedPreferences instance, created on the first get().
    this.sharedPreferencesProvider = DoubleCheck.provider(new SharedPreferencesFactory(preferencesModuleParam, contextProvider));
    this.localStorageProvider = new PreferenceStore_Factory(sharedPreferencesProvider);
    this.networkClientProvider = new NetworkClientFactory(localStorageProvider);
    this.networkDataSourceProvider = new NetworkDataSourceFactory(networkClientProvider);
    // the interactor factories receive the repository implementations through raw providers
    this.coreInteractorProvider = new InteractorFactory((Provider) networkDataSourceProvider);
    this.coreServiceProvider = new CoreServiceFactory(coreInteractorProvider);
    // The check repository uses the same RequestExecutor provider as the core data source, so both
    // get their executor from the same NetworkClientFactory.
    this.checkDataSourceProvider = new CheckDataSourceFactory(networkClientProvider);
    this.checkInteractorProvider = new CheckInteractorFactory((Provider) checkDataSourceProvider);
    this.backgroundCheckerProvider = new BackgroundCheckFactory(checkInteractorProvider);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void inject(BackgroundCheckActivity activity) {
    activity.sharedPreferences = localStorageProvider.get();
    // The map has one entry, keyed by BackgroundCheckViewModel.class; the raw Provider cast lets
    // the typed provider fit the map's value type.
    activity.viewModelFactory = new ViewModelFactory(Collections.singletonMap(BackgroundCheckViewModel.class, (Provider) backgroundCheckerProvider));
  }
}
