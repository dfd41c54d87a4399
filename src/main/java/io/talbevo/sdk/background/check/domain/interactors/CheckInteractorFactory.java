/*
 * Dagger factory that builds a new BackgroundCheckInteractor on each get() call, passing it the
 * repository that the provider returns at that moment; the component supplies that provider
 * through a raw cast.
 */
package io.talbevo.sdk.background.check.domain.interactors;

import dagger.internal.Factory;

import io.talbevo.sdk.background.check.domain.repo.BackgroundCheckRepository;

import javax.inject.Provider;

public final class CheckInteractorFactory implements Factory<BackgroundCheckInteractor> {
  public final Provider<BackgroundCheckRepository> checkRepositoryProvider;

  public CheckInteractorFactory(Provider<BackgroundCheckRepository> checkRepositoryProvider) {
    this.checkRepositoryProvider = checkRepositoryProvider;
  }

  @Override
  public BackgroundCheckInteractor get() {
    return new BackgroundCheckInteractor(checkRepositoryProvider.get());
  }
}
