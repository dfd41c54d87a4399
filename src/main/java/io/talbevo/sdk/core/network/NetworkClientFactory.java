/*
 * Dagger factory that builds a new RequestExecutor on each get(), taking a PreferenceStore from
 * repositoryProvider at that moment, so sharing depends on that provider alone.
 */
package io.talbevo.sdk.core.network;

import dagger.internal.Factory;

import io.talbevo.sdk.core.data.PreferenceStore;

import javax.inject.Provider;

public final class NetworkClientFactory implements Factory<RequestExecutor> {
  public final Provider<PreferenceStore> repositoryProvider;

  public NetworkClientFactory(Provider<PreferenceStore> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RequestExecutor get() {
    return new RequestExecutor(repositoryProvider.get());
  }
}
