/*
 * Dagger factory that builds a new InfoRepositoryImpl on each get() call, taking its
 * RequestExecutor from the injected provider at that moment rather than at construction.
 */
package io.talbevo.sdk.core.data;

import dagger.internal.Factory;

import io.talbevo.sdk.core.network.RequestExecutor;

import javax.inject.Provider;

public final class NetworkDataSourceFactory implements Factory<InfoRepositoryImpl> {
  public final Provider<RequestExecutor> networkClientProvider;

  public NetworkDataSourceFactory(Provider<RequestExecutor> networkClientProvider) {
    this.networkClientProvider = networkClientProvider;
  }

  @Override
  public InfoRepositoryImpl get() {
    return new InfoRepositoryImpl(networkClientProvider.get());
  }
}
