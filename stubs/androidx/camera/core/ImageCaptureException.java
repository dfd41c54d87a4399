// Stand-in for CameraX (androidx.camera:camera-core), not served as a Maven artifact.
package androidx.camera.core;

/** A capture that failed. */
public class ImageCaptureException extends Exception {
    /**
     * Carries no error code here, unlike CameraX's ImageCaptureException.
     */
    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
