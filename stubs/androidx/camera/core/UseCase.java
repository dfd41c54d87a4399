// Stand-in for CameraX (androidx.camera:camera-core), not served as a Maven artifact.
package androidx.camera.core;

/**
 * A use case (preview, analysis, capture) is live only while a camera provider has it bound to a
 * camera; the stand-in provider calls {@link #bind} and {@link #unbind}.
 */
public abstract class UseCase {
    private Camera camera;

    public final void bind(Camera camera) {
        this.camera = camera;
    }

    public final void unbind() {
        this.camera = null;
    }

    /** The camera this use case is bound to, or null. */
    public final Camera getCamera() {
        return camera;
    }
}
