/*
 * Creates a new PutOcrOutputViewModel on each get; ScannerComponent2 gives it a
 * ScanInteractorFactory, so every call also builds a new SaveOcrOutputInteractor.
 */
package io.talbevo.sdk.scanner.view;

import dagger.internal.Factory;

import io.talbevo.sdk.scanner.domain.interactor.SaveOcrOutputInteractor;

import javax.inject.Provider;

public final class ScannerViewModelFactory implements Factory {
  public final Provider<SaveOcrOutputInteractor> scanInteractor;

  public ScannerViewModelFactory(Provider<SaveOcrOutputInteractor> scanInteractor) {
    this.scanInteractor = scanInteractor;
  }

  @Override
  public Object get() {
    return new PutOcrOutputViewModel(scanInteractor.get());
  }
}
