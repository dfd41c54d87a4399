// Stand-in for CameraX (androidx.camera:camera-core), not served as a Maven artifact.
package androidx.camera.core;

/** Metadata of a camera image. */
public interface ImageInfo {
    /** Clockwise rotation (0, 90, 180 or 270) that makes the image upright. */
    int getRotationDegrees();
}
