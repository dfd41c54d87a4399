package io.talbevo.sdk.scanner.data;

import dagger.internal.Factory;

import io.talbevo.sdk.core.network.RequestExecutor;

import javax.inject.Provider;

/**
 * Each get call builds a fresh scan repository around whatever executor the network provider returns.
 */
public final class ScanRepositoryImpl_Factory implements Factory<ScanRepositoryImpl> {
  public final Provider<RequestExecutor> networkClientProvider;

  public ScanRepositoryImpl_Factory(Provider<RequestExecutor> networkClientProvider) {
    this.networkClientProvider = networkClientProvider;
  }

  @Override
  public ScanRepositoryImpl get() {
    // The provider is asked on every call; whether the executor is shared depends on how
    // RequestExecutor is bound.
    return new ScanRepositoryImpl(networkClientProvider.get());
  }
}
