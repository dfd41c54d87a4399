// Stand-in for CameraX (androidx.camera:camera-lifecycle), not served as a Maven artifact.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.TorchState;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds use cases to a camera for as long as a lifecycle owner lives. The camera is a device this
 * host does not have: binding and unbinding work, the torch switches, and images reach the use
 * cases only when a test hands them in (ImageAnalysis.deliver, ImageCapture.deliver).
 */
public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;

    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        synchronized (ProcessCameraProvider.class) {
            if (instance == null) {
                instance = new ProcessCameraProvider();
            }
        }
        final ProcessCameraProvider provider = instance;
        return CallbackToFutureAdapter.getFuture(completer -> completer.set(provider));
    }

    /** Binds the use cases to the selected camera until the owner is destroyed or they are unbound. */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        // The selector is ignored here and every call makes a new camera; CameraX picks a matching
        // device and throws when none matches.
        final BoundCamera camera = new BoundCamera();
        final List<UseCase> cases = new ArrayList<>();
        for (UseCase useCase : useCases) {
            useCase.bind(camera);
            cases.add(useCase);
        }
        bound.addAll(cases);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                unbind(cases);
            }
        });
        return camera;
    }

    public void unbindAll() {
        unbind(new ArrayList<>(bound));
    }

    private void unbind(List<UseCase> useCases) {
        for (UseCase useCase : useCases) {
            useCase.unbind();
            bound.remove(useCase);
        }
    }

    private static final class BoundCamera implements Camera, CameraControl, CameraInfo {
        private final MutableLiveData<Integer> torchState = new MutableLiveData<>(TorchState.OFF);

        @Override
        public CameraControl getCameraControl() {
            return this;
        }

        @Override
        public CameraInfo getCameraInfo() {
            return this;
        }

        @Override
        public ListenableFuture<Void> enableTorch(boolean torch) {
            // Always succeeds here; in CameraX the future fails when the camera has no flash unit.
            torchState.postValue(torch ? TorchState.ON : TorchState.OFF);
            return CallbackToFutureAdapter.getFuture(completer -> completer.set(null));
        }

        @Override
        public LiveData<Integer> getTorchState() {
            return torchState;
        }
    }
}
