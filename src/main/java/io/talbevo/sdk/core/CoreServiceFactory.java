/*
 * Dagger factory that builds a new ResultViewModel on each get() call, taking its
 * RefreshTokenUseCase from the injected provider at that moment rather than at construction.
 */
package io.talbevo.sdk.core;

import dagger.internal.Factory;

import io.talbevo.sdk.core.domain.interactors.RefreshTokenUseCase;

import javax.inject.Provider;

public final class CoreServiceFactory implements Factory<ResultViewModel> {
  public final Provider<RefreshTokenUseCase> coreInteractorProvider;

  public CoreServiceFactory(Provider<RefreshTokenUseCase> coreInteractorProvider) {
    this.coreInteractorProvider = coreInteractorProvider;
  }

  @Override
  public ResultViewModel get() {
    return new ResultViewModel(coreInteractorProvider.get());
  }
}
