// Stand-in for CameraX (androidx.camera:camera-core), not served as a Maven artifact.
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

/** Controls of a bound camera. */
public interface CameraControl {
    /** Turns the torch on or off; the camera's {@link CameraInfo#getTorchState()} follows. */
    ListenableFuture<Void> enableTorch(boolean torch);
}
