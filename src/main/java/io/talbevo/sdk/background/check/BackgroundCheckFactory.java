/*
 * Dagger factory that builds a new BackgroundCheckViewModel on each get() call, asking the
 * interactor provider for its dependency at that moment rather than at construction.
 */
package io.talbevo.sdk.background.check;

import dagger.internal.Factory;

import io.talbevo.sdk.background.check.domain.interactors.BackgroundCheckInteractor;

import javax.inject.Provider;

public final class BackgroundCheckFactory implements Factory<BackgroundCheckViewModel> {
  public final Provider<BackgroundCheckInteractor> interactorProvider;

  public BackgroundCheckFactory(Provider<BackgroundCheckInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BackgroundCheckViewModel get() {
    return new BackgroundCheckViewModel(interactorProvider.get());
  }
}
