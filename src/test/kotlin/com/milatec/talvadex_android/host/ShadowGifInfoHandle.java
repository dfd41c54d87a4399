// Host stand-in for android-gif-drawable's native GIF decoder (libpl_droidsonroids_gif): the library
// ships it built for Android only, so it does not load on this host. As a Robolectric shadow of
// pl.droidsonroids.gif.GifInfoHandle it decodes the GIF with the JDK's GIF reader and renders its
// frames, in turn, into the drawable's bitmap. Only the members the SDK's screens call are here.
package com.milatec.talvadex_android.host;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.w3c.dom.Node;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    /** One opened GIF: its frames as whole pictures (ARGB), their delays, and the frame shown. */
    private static final class Gif {
        /**
         * The logical screen size, or the first frame's size when the stream metadata gives none.
         */
        int width;
        int height;
        /**
         * One ARGB array per frame, width × height ints row by row. Each array holds the whole
         * picture, with earlier frames already drawn beneath.
         */
        int[][] frames;
        /**
         * Milliseconds, at the same index as frames: a delayTime of 5 gives 50 ms, and a frame
         * with no control extension gets 0.
         */
        int[] delays;
        /**
         * -1 until the first render, so renderFrame's pre-increment starts at frame 0.
         */
        int index = -1;
        /**
         * The number of times playback has wrapped back to frame 0.
         */
        int loop;
    }

    /**
     * Open GIFs by handle. The concurrent map lets handles be added, read and removed from
     * different threads without a shared lock.
     */
    private static final Map<Long, Gif> GIFS = new ConcurrentHashMap<>();
    /**
     * Handles start at 1 and each open takes the next one, so no handle is 0 and none is handed
     * out twice.
     */
    private static final AtomicLong NEXT = new AtomicLong(1);

    /** In place of loading the native library. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long openFileDescriptor(FileDescriptor fd, long offset, boolean closeOriginalDescriptor) throws IOException {
        // The descriptor belongs to the caller, which closes it.
        FileChannel channel = new FileInputStream(fd).getChannel();
        // Decoding starts offset bytes into the file.
        channel.position(offset);
        return open(Channels.newInputStream(channel));
    }

    private static long open(InputStream source) throws IOException {
        // Takes the first GIF reader ImageIO lists; the JDK includes one.
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        try (ImageInputStream in = ImageIO.createImageInputStream(source)) {
            reader.setInput(in, false);
            // With search allowed, the reader scans the whole stream to count frames. A GIF with
            // no frames fails the open.
            int count = reader.getNumImages(true);
            if (count <= 0) throw new IOException("No frames in the GIF");
            Gif gif = new Gif();
            // The logical screen descriptor in the stream metadata gives the size of the canvas
            // every frame is drawn on.
            Node screen = child(reader.getStreamMetadata().getAsTree("javax_imageio_gif_stream_1.0"), "LogicalScreenDescriptor");
            gif.width = number(screen, "logicalScreenWidth", 0);
            gif.height = number(screen, "logicalScreenHeight", 0);
            if (gif.width <= 0 || gif.height <= 0) {
                gif.width = reader.getWidth(0);
                gif.height = reader.getHeight(0);
            }
            gif.frames = new int[count][];
            gif.delays = new int[count];
            // One canvas is kept across all frames, so each frame, drawn at its own offset, lands
            // on what the earlier frames left.
            BufferedImage canvas = new BufferedImage(gif.width, gif.height, BufferedImage.TYPE_INT_ARGB);
            for (int i = 0; i < count; i++) {
                BufferedImage frame = reader.read(i);
                Node image = reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
                Node descriptor = child(image, "ImageDescriptor");
                Node control = child(image, "GraphicControlExtension");
                int left = number(descriptor, "imageLeftPosition", 0);
                int top = number(descriptor, "imageTopPosition", 0);
                Graphics2D g = canvas.createGraphics();
                g.drawImage(frame, left, top, null);
                g.dispose();
                // Copies the whole canvas after frame i is drawn, with a scanline width equal to
                // gif.width.
                gif.frames[i] = canvas.getRGB(0, 0, gif.width, gif.height, null, 0, gif.width);
                // The delay is in hundredths of a second.
                gif.delays[i] = number(control, "delayTime", 0) * 10;
                // Restore-to-background clears the frame's rectangle to transparent after its copy
                // is taken, so only the following frames see the cleared area. Any other disposal
                // method leaves the canvas as drawn.
                if (control != null && "restoreToBackgroundColor".equals(attribute(control, "disposalMethod"))) {
                    Graphics2D clear = canvas.createGraphics();
                    clear.setComposite(java.awt.AlphaComposite.Clear);
                    clear.fillRect(left, top, frame.getWidth(), frame.getHeight());
                    clear.dispose();
                }
            }
            // The handle is stored only after every frame is decoded. If decoding throws, nothing
            // is registered.
            long handle = NEXT.getAndIncrement();
            GIFS.put(handle, gif);
            return handle;
        } finally {
            // The reader is disposed whether the open succeeds or throws; try-with-resources
            // closes the input stream before this runs.
            reader.dispose();
        }
    }

    /** Draws the next frame into the bitmap; the delay until the one after, or -1 when there is none (a still picture). */
    @Implementation
    protected static long renderFrame(long gifFileInPtr, Bitmap frameBuffer) {
        // For an unknown or freed handle nothing is drawn and -1 comes back.
        Gif gif = GIFS.get(gifFileInPtr);
        if (gif == null) return -1;
        // Locking on the Gif keeps the index step and the draw together when renderFrame and reset
        // run on different threads.
        synchronized (gif) {
            // Stepping past the last frame wraps to 0 and counts a loop. With 3 frames the indexes
            // run 0, 1, 2, then 0 with loop 1.
            if (++gif.index >= gif.frames.length) {
                gif.index = 0;
                gif.loop++;
            }
            // The bitmap must be at least width × height; the frame's array is written into it row
            // by row.
            frameBuffer.setPixels(gif.frames[gif.index], 0, gif.width, 0, 0, gif.width, gif.height);
            // A single-frame GIF returns -1 whatever its delay.
            return gif.frames.length > 1 ? gif.delays[gif.index] : -1;
        }
    }

    @Implementation
    protected static boolean reset(long gifFileInPtr) {
        Gif gif = GIFS.get(gifFileInPtr);
        if (gif == null) return false;
        synchronized (gif) {
            // Back to -1, so the next render draws frame 0 again.
            gif.index = -1;
            gif.loop = 0;
        }
        return true;
    }

    @Implementation
    protected static void free(long gifFileInPtr) {
        // Once the handle is removed, each getter returns its default for it, and renderFrame
        // draws nothing.
        GIFS.remove(gifFileInPtr);
    }

    @Implementation
    protected static int getWidth(long gifFileInPtr) {
        Gif gif = GIFS.get(gifFileInPtr);
        return gif == null ? 0 : gif.width;
    }

    @Implementation
    protected static int getHeight(long gifFileInPtr) {
        Gif gif = GIFS.get(gifFileInPtr);
        return gif == null ? 0 : gif.height;
    }

    @Implementation
    protected static int getNumberOfFrames(long gifFileInPtr) {
        Gif gif = GIFS.get(gifFileInPtr);
        return gif == null ? 0 : gif.frames.length;
    }

    @Implementation
    protected static int getCurrentFrameIndex(long gifFileInPtr) {
        Gif gif = GIFS.get(gifFileInPtr);
        // Reports 0 before the first render, while index is still -1.
        return gif == null ? 0 : Math.max(gif.index, 0);
    }

    @Implementation
    protected static int getCurrentLoop(long gifFileInPtr) {
        Gif gif = GIFS.get(gifFileInPtr);
        return gif == null ? 0 : gif.loop;
    }

    @Implementation
    protected static int getFrameDuration(long gifFileInPtr, int index) {
        Gif gif = GIFS.get(gifFileInPtr);
        // An unknown handle or an index outside the frames gives -1.
        return gif == null || index < 0 || index >= gif.delays.length ? -1 : gif.delays[index];
    }

    /**
     * Returns the first direct child with the given name. A null parent or no match gives null,
     * which attribute and number turn into null and the fallback.
     */
    private static Node child(Node parent, String name) {
        if (parent == null) return null;
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (name.equals(n.getNodeName())) return n;
        }
        return null;
    }

    private static String attribute(Node node, String name) {
        // The cast relies on ImageIO building its metadata trees from IIOMetadataNode.
        return node == null ? null : ((IIOMetadataNode) node).getAttribute(name);
    }

    private static int number(Node node, String name, int fallback) {
        String value = attribute(node, name);
        try {
            // A missing, empty or non-numeric value gives the fallback: a frame without
            // imageLeftPosition is drawn at x 0.
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
