// Stand-in for CameraX (androidx.camera:camera-camera2), not served as a Maven artifact.
package androidx.camera.camera2;

import androidx.camera.core.CameraXConfig;

public final class Camera2Config {

    private Camera2Config() {
    }

    /** The configuration that uses the camera2 implementation. */
    public static CameraXConfig defaultConfig() {
        // Returns an empty configuration here, unlike CameraX, whose configuration names the
        // camera2 implementation.
        return new CameraXConfig();
    }
}
