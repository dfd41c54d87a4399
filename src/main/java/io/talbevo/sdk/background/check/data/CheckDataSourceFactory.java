/*
 * Dagger factory that builds a new BackgroundCheckRepositoryImpl on each get() call, taking its
 * RequestExecutor from the injected provider at that moment rather than at construction.
 */
package io.talbevo.sdk.background.check.data;

import dagger.internal.Factory;

import io.talbevo.sdk.core.network.RequestExecutor;

import javax.inject.Provider;

public final class CheckDataSourceFactory implements Factory<BackgroundCheckRepositoryImpl> {
  public final Provider<RequestExecutor> networkClientProvider;

  public CheckDataSourceFactory(Provider<RequestExecutor> networkClientProvider) {
    this.networkClientProvider = networkClientProvider;
  }

  @Override
  public BackgroundCheckRepositoryImpl get() {
    return new BackgroundCheckRepositoryImpl(networkClientProvider.get());
  }
}
