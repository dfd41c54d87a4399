/*
 * Builds a new SaveOcrOutputInteractor on each get, around whatever repository its provider
 * returns at that moment; ScannerComponent2 passes its scannerDataSource provider here.
 */
package io.talbevo.sdk.scanner.domain.interactor;

import dagger.internal.Factory;

import io.talbevo.sdk.scanner.domain.repo.DocumentRepository;

import javax.inject.Provider;

public final class ScanInteractorFactory implements Factory {
  public final Provider<DocumentRepository> scanRepository;

  public ScanInteractorFactory(Provider<DocumentRepository> scanRepository) {
    this.scanRepository = scanRepository;
  }

  @Override
  public Object get() {
    return new SaveOcrOutputInteractor(scanRepository.get());
  }
}
