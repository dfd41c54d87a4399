// Stand-in for CameraX (androidx.camera:camera-core), not served as a Maven artifact.
// The configuration an application hands to CameraX; the stand-in camera needs none.
package androidx.camera.core;

public final class CameraXConfig {

    /** Implemented by an Application that chooses its CameraX configuration. */
    public interface Provider {
        CameraXConfig getCameraXConfig();
    }
}
