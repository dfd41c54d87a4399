/*
 * Builds the scanner's dependency graph and injects it into ScannerActivity and two fragments.
 * initialize wires providers from the context through cached shared preferences, the preference
 * store and a request executor. From there one branch leads through the info repository and token
 * interactor to ResultViewModel, and another through the scan repository to the two OCR view
 * models. viewModels gathers the three view model providers into a map keyed by class, which the
 * fragments receive through a ViewModelFactory.
 */
package io.talbevo.sdk.scanner.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;

import io.talbevo.sdk.core.CoreServiceFactory;
import io.talbevo.sdk.core.ResultViewModel;
import io.talbevo.sdk.core.data.InfoRepositoryImpl;
import io.talbevo.sdk.core.data.PreferenceStore;
import io.talbevo.sdk.core.data.PreferenceStore_Factory;
import io.talbevo.sdk.core.data.NetworkDataSourceFactory;
import io.talbevo.sdk.core.di.PreferencesModule;
import io.talbevo.sdk.core.di.SharedPreferencesFactory;
import io.talbevo.sdk.core.di.ViewModelFactory;
import io.talbevo.sdk.core.domain.interactors.InteractorFactory;
import io.talbevo.sdk.core.domain.interactors.RefreshTokenUseCase;
import io.talbevo.sdk.core.network.NetworkClientFactory;
import io.talbevo.sdk.core.network.RequestExecutor;
import io.talbevo.sdk.core.network.worker.ErrorReportScheduler;
import io.talbevo.sdk.scanner.data.ScanRepositoryImpl;
import io.talbevo.sdk.scanner.data.ScanRepositoryImpl_Factory;
import io.talbevo.sdk.scanner.domain.interactor.ProcessDocumentInteractor;
import io.talbevo.sdk.scanner.domain.interactor.SaveOcrOutputInteractor;
import io.talbevo.sdk.scanner.domain.interactor.ScanInteractorFactory;
import io.talbevo.sdk.scanner.domain.interactor.ScannerInteractorImpl;
import io.talbevo.sdk.scanner.view.CameraViewModelFactory;
import io.talbevo.sdk.scanner.view.EditDetailsFragment;
import io.talbevo.sdk.scanner.view.GetOcrOutputViewModel;
import io.talbevo.sdk.scanner.view.OutputFragment;
import io.talbevo.sdk.scanner.view.PutOcrOutputViewModel;
import io.talbevo.sdk.scanner.view.ScannerActivity;
import io.talbevo.sdk.scanner.view.ScannerViewModelFactory;

import javax.inject.Provider;

public final class ScannerComponent2 implements ScannerComponent {
  public final PreferencesModule coreModule;

  public final Context context;

  public Provider<Context> contextProvider;

  public Provider<SharedPreferences> sharedPreferencesProvider;

  public Provider<PreferenceStore> localDataSourceProvider;

  public Provider<RequestExecutor> networkClient;

  public Provider<InfoRepositoryImpl> remoteDataSource;

  public Provider<RefreshTokenUseCase> coreInteractor;

  public Provider<ResultViewModel> coreViewModelFactory;

  public Provider<ScanRepositoryImpl> scannerDataSource;

  public Provider<ProcessDocumentInteractor> scannerInteractor;

  public Provider<GetOcrOutputViewModel> cameraViewModelFactory;

  public Provider<SaveOcrOutputInteractor> scanInteractor;

  public Provider<PutOcrOutputViewModel> scannerViewModelFactory;

  public ScannerComponent2(PreferencesModule coreModuleParam, Context contextParam) {
    this.coreModule = coreModuleParam;
    this.context = contextParam;
    // Must run in the constructor because viewModels and every inject method read provider fields
    // that are null until initialize assigns them.
    initialize(coreModuleParam, contextParam);
  }

  /**
   * Builds a fresh ViewModelFactory on each call, so the two fragments get separate factory
   * objects backed by the same three providers; the map builder is sized for exactly the three
   * entries put here.
   */
  public final ViewModelFactory viewModels() {
    return new ViewModelFactory(MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3).put(ResultViewModel.class, (Provider) coreViewModelFactory).put(GetOcrOutputViewModel.class, (Provider) cameraViewModelFactory).put(PutOcrOutputViewModel.class, (Provider) scannerViewModelFactory).build());
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final PreferencesModule coreModuleParam,
      final Context contextParam) {
    this.contextProvider = InstanceFactory.create(contextParam);
    // DoubleCheck keeps the first SharedPreferences it creates, making this the only provider this
    // component caches.
    this.sharedPreferencesProvider = DoubleCheck.provider(new SharedPreferencesFactory(coreModuleParam, contextProvider));
    this.localDataSourceProvider = new PreferenceStore_Factory(sharedPreferencesProvider);
    // The request executor feeds both branches: remoteDataSource below for the core view model,
    // and scannerDataSource for the two scanner view models.
    this.networkClient = new NetworkClientFactory(localDataSourceProvider);
    this.remoteDataSource = new NetworkDataSourceFactory(networkClient);
    this.coreInteractor = new InteractorFactory((Provider) remoteDataSource);
    this.coreViewModelFactory = new CoreServiceFactory(coreInteractor);
    // scannerDataSource is shared by scannerInteractor and scanInteractor. Each factory takes a
    // provider field assigned earlier, so these assignments must keep their order; a field read
    // before its assignment would still be null.
    this.scannerDataSource = new ScanRepositoryImpl_Factory(networkClient);
    this.scannerInteractor = new ScannerInteractorImpl((Provider) scannerDataSource);
    this.cameraViewModelFactory = new CameraViewModelFactory(scannerInteractor);
    this.scanInteractor = new ScanInteractorFactory((Provider) scannerDataSource);
    this.scannerViewModelFactory = new ScannerViewModelFactory(scanInteractor);
  }

  @Override
  public void inject(ScannerActivity activity) {
    // A new ErrorReportScheduler is made per inject; the activity gets the preference store but
    // none of the view model wiring.
    activity.errorLogger = new ErrorReportScheduler(context);
    activity.sharedPreferences = localDataSourceProvider.get();
  }

  @Override
  public void inject(EditDetailsFragment fragment) {
    fragment.viewModelFactory = viewModels();
  }

  @Override
  public void inject(OutputFragment fragment) {
    fragment.viewModelFactory = viewModels();
  }
}
