/*
 * Dagger factory for GetOcrOutputViewModel that builds it from whatever ProcessDocumentInteractor
 * the provider returns.
 */
package io.talbevo.sdk.scanner.view;

import dagger.internal.Factory;

import io.talbevo.sdk.scanner.domain.interactor.ProcessDocumentInteractor;

import javax.inject.Provider;

/**
 * Unscoped: each get() builds a new GetOcrOutputViewModel with a new interactor.
 */
public final class CameraViewModelFactory implements Factory<GetOcrOutputViewModel> {
  public final Provider<ProcessDocumentInteractor> scannerInteractor;

  public CameraViewModelFactory(Provider<ProcessDocumentInteractor> scannerInteractor) {
    this.scannerInteractor = scannerInteractor;
  }

  @Override
  public GetOcrOutputViewModel get() {
    // The interactor is requested at call time, not when the factory is built.
    return new GetOcrOutputViewModel(scannerInteractor.get());
  }
}
