/*
 * Dagger factory that builds a new RefreshTokenUseCase on each get(), asking domainProvider for
 * its TokenRepository at that moment, so the repository's lifetime is up to that provider.
 */
package io.talbevo.sdk.core.domain.interactors;

import dagger.internal.Factory;

import io.talbevo.sdk.core.domain.TokenRepository;

import javax.inject.Provider;

public final class InteractorFactory implements Factory<RefreshTokenUseCase> {
  public final Provider<TokenRepository> domainProvider;

  public InteractorFactory(Provider<TokenRepository> domainProvider) {
    this.domainProvider = domainProvider;
  }

  @Override
  public RefreshTokenUseCase get() {
    return new RefreshTokenUseCase(domainProvider.get());
  }
}
