// Stand-in for CameraX (androidx.camera:camera-core), not served as a Maven artifact.
package androidx.camera.core;

import android.util.Size;

import java.util.concurrent.Executor;

/**
 * Hands camera images to an analyzer. There is no camera device here: an image reaches the
 * analyzer only when a test hands one in with {@link #deliver}, and only while this use case is
 * bound and has an analyzer.
 */
public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;

    private Executor executor;
    private Analyzer analyzer;

    private ImageAnalysis() {
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public void clearAnalyzer() {
        this.executor = null;
        this.analyzer = null;
    }

    /**
     * The camera produces {@code image}: it goes to the analyzer on its executor. Returns false,
     * and closes the image, when nothing would receive it.
     */
    public boolean deliver(ImageProxy image) {
        final Analyzer target = analyzer;
        if (getCamera() == null || target == null) {
            image.close();
            return false;
        }
        executor.execute(() -> target.analyze(image));
        return true;
    }

    public interface Analyzer {
        /** Must close the image when done with it. */
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        public Builder setTargetResolution(Size resolution) {
            return this;
        }

        public Builder setMaxResolution(Size resolution) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public Builder setImageQueueDepth(int depth) {
            return this;
        }

        /**
         * The resolution, rotation, backpressure and queue-depth settings above are ignored here;
         * in CameraX they shape the stream the analyzer receives.
         */
        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
