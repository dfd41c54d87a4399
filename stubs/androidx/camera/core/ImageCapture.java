// Stand-in for CameraX (androidx.camera:camera-core), not served as a Maven artifact.
package androidx.camera.core;

import android.net.Uri;
import android.util.Size;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Takes pictures into files. There is no camera device here: a picture taken while bound waits
 * until a test hands in the image's JPEG bytes with {@link #deliver}; one taken while unbound
 * fails at once.
 */
public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;

    private final ArrayDeque<Request> pending = new ArrayDeque<>();

    private ImageCapture() {
    }

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        if (getCamera() == null) {
            executor.execute(() -> callback.onError(new ImageCaptureException("Not bound to a camera", null)));
            return;
        }
        synchronized (pending) {
            pending.add(new Request(options, executor, callback));
        }
    }

    /**
     * The camera takes the oldest waiting picture: {@code jpeg} is written to its file and its
     * callback told. Returns false when no picture is waiting.
     */
    public boolean deliver(byte[] jpeg) {
        final Request request;
        synchronized (pending) {
            request = pending.poll();
        }
        if (request == null) {
            return false;
        }
        File file = request.options.file;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
        } catch (IOException e) {
            request.executor.execute(() -> request.callback.onError(new ImageCaptureException("Cannot save the image", e)));
            return true;
        }
        request.executor.execute(() -> request.callback.onImageSaved(new OutputFileResults(Uri.fromFile(file))));
        return true;
    }

    private static final class Request {
        final OutputFileOptions options;
        final Executor executor;
        final OnImageSavedCallback callback;

        Request(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
            this.options = options;
            this.executor = executor;
            this.callback = callback;
        }
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Builder {
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            return this;
        }

        /**
         * Capture mode, rotation and resolution are ignored here, unlike CameraX, which applies
         * them to the pictures taken.
         */
        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
