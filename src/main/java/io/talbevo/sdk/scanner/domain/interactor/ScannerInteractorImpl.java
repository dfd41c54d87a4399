/*
 * Dagger factory for ProcessDocumentInteractor: it keeps a DocumentRepository provider and passes
 * whatever that provider returns into the interactor's constructor.
 */
package io.talbevo.sdk.scanner.domain.interactor;

import dagger.internal.Factory;

import io.talbevo.sdk.scanner.domain.repo.DocumentRepository;

import javax.inject.Provider;

/**
 * Unscoped: each get() makes a new ProcessDocumentInteractor and pulls a new repository.
 */
public final class ScannerInteractorImpl implements Factory<ProcessDocumentInteractor> {
  public final Provider<DocumentRepository> scanRepository;

  public ScannerInteractorImpl(Provider<DocumentRepository> scanRepository) {
    this.scanRepository = scanRepository;
  }

  @Override
  public ProcessDocumentInteractor get() {
    // The repository is requested here rather than in the constructor, so the provider is asked
    // once for each interactor.
    return new ProcessDocumentInteractor(scanRepository.get());
  }
}
