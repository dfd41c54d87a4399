// Stand-in for CameraX (androidx.camera:camera-core), not served as a Maven artifact.
package androidx.camera.core;

import java.nio.ByteBuffer;

/** A camera image handed to an analyzer; closing it gives it back to the camera. */
public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    int getWidth();

    int getHeight();

    /** An {@link android.graphics.ImageFormat} constant, e.g. YUV_420_888 or JPEG. */
    int getFormat();

    PlaneProxy[] getPlanes();

    ImageInfo getImageInfo();

    /** One plane of the image's pixel data. */
    interface PlaneProxy {
        ByteBuffer getBuffer();

        int getRowStride();

        int getPixelStride();
    }
}
