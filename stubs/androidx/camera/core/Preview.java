// Stand-in for CameraX (androidx.camera:camera-core), not served as a Maven artifact.
package androidx.camera.core;

import android.util.Size;

/** Live preview; the stand-in camera streams no frames, so a preview shows nothing. */
public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    /**
     * Only stored here; CameraX starts streaming frames to the provider once the preview is bound.
     */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    /** What shows the preview (a PreviewView's). */
    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Builder setTargetResolution(Size resolution) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Preview build() {
            return new Preview();
        }
    }
}
