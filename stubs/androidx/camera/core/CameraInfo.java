// Stand-in for CameraX (androidx.camera:camera-core), not served as a Maven artifact.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

/** State of a bound camera. */
public interface CameraInfo {
    /** {@link TorchState#ON} or {@link TorchState#OFF}. */
    LiveData<Integer> getTorchState();
}
