/*
 * Wires the face-check screens to their dependencies without reflection: the constructor builds a
 * provider chain from the context up to the view model, and the two inject methods copy results
 * out of that chain into the activity and the fragment. Instances come only from build, which
 * needs a context and supplies a default preferences module. Each inject call pulls from the
 * providers at the moment it runs.
 */
package io.talbevo.sdk.face.bioid.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.talbevo.sdk.core.data.PreferenceStore;
import io.talbevo.sdk.core.data.PreferenceStore_Factory;
import io.talbevo.sdk.core.di.PreferencesModule;
import io.talbevo.sdk.core.di.SharedPreferencesFactory;
import io.talbevo.sdk.core.di.ViewModelFactory;
import io.talbevo.sdk.core.network.NetworkClientFactory;
import io.talbevo.sdk.core.network.RequestExecutor;
import io.talbevo.sdk.face.bioid.FaceVerificationViewModel;
import io.talbevo.sdk.face.bioid.FacialRecognitionActivity;
import io.talbevo.sdk.face.bioid.data.NetworkFaceRepository;
import io.talbevo.sdk.face.bioid.domain.interactors.ValidateFaceInteractor;
import io.talbevo.sdk.face.bioid.domain.interactors.VerifyFaceInteractor;
import io.talbevo.sdk.face.bioid.ui.FacialRecognitionFragment;

import java.util.Collections;

import javax.inject.Provider;

/**
 * Face verification graph, built from a preferences module and a context. Only the
 * SharedPreferences provider is memoized; every other provider builds a new object on each get().
 */
public final class DaggerFaceComponent implements FaceBioidComponent {
  public Provider<Context> contextProvider;

  /**
   * Wrapped in DoubleCheck, so the SharedPreferences are created on the first get and that same
   * object is returned on every later get.
   */
  public Provider<SharedPreferences> sharedPreferencesProvider;

  public Provider<PreferenceStore> preferenceStoreProvider;

  public Provider<RequestExecutor> networkClientProvider;

  public Provider<NetworkFaceRepository> faceRepositoryProvider;

  public Provider<FaceVerificationViewModel> faceViewModelProvider;

  private DaggerFaceComponent(PreferencesModule preferencesModuleParam, Context contextParam) {
    this.contextProvider = InstanceFactory.create(contextParam);
    // Order matters: the factories on this line and the next two take the provider assigned just
    // before them as a value, so moving a line up would hand them null.
    this.sharedPreferencesProvider = DoubleCheck.provider(new SharedPreferencesFactory(preferencesModuleParam, contextProvider));
    this.preferenceStoreProvider = new PreferenceStore_Factory(sharedPreferencesProvider);
    this.networkClientProvider = new NetworkClientFactory(preferenceStoreProvider);
    this.faceRepositoryProvider = () -> new NetworkFaceRepository(networkClientProvider.get());
    // Each get builds a new view model; the two interactors call faceRepositoryProvider
    // separately, so they receive two distinct NetworkFaceRepository objects.
    this.faceViewModelProvider = () -> new FaceVerificationViewModel(
        new ValidateFaceInteractor(faceRepositoryProvider.get()),
        new VerifyFaceInteractor(faceRepositoryProvider.get()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(FacialRecognitionActivity activity) {
    activity.sharedPreferences = preferenceStoreProvider.get();
  }

  @Override
  @SuppressWarnings("unchecked")
  public void inject(FacialRecognitionFragment fragment) {
    // The map has a single entry, so this factory can only supply FaceVerificationViewModel; the
    // double cast through the raw Provider type is what the unchecked warning refers to.
    fragment.viewModelFactory = new ViewModelFactory(Collections.singletonMap(FaceVerificationViewModel.class, (Provider<ViewModel>) (Provider) faceViewModelProvider));
    fragment.sharedPreferences = preferenceStoreProvider.get();
  }

  public static final class Builder {
    private PreferencesModule preferencesModule;

    private Context context;

    private Builder() {
    }

    public Builder preferencesModule(PreferencesModule preferencesModule) {
      this.preferencesModule = Preconditions.checkNotNull(preferencesModule);
      return this;
    }

    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    /**
     * A missing preferences module is replaced by a default one, while a missing context makes
     * checkBuilderRequirement throw IllegalStateException.
     */
    public FaceBioidComponent build() {
      if (preferencesModule == null) {
        preferencesModule = new PreferencesModule();
      }
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new DaggerFaceComponent(preferencesModule, context);
    }
  }
}
