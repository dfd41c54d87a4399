// Stand-in for CameraX (androidx.camera:camera-core), not served as a Maven artifact.
package androidx.camera.core;

/** A camera that use cases are bound to. */
public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
