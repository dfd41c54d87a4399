package io.talbevo.sdk.scanning.n

import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfDouble
import org.opencv.core.MatOfPoint
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import kotlin.math.hypot
import kotlin.math.max

/**
 * Image checks of the document scanner, on OpenCV: glare, blur, and cutting the card out of a
 * camera frame with the segmentation model's mask. Inputs are left as they are; returned Mats
 * belong to the caller.
 */
object ScanningProcessor {

    /** Pixels at least this bright count as glare. */
    private const val GLARE_LEVEL = 245.0

    /** Share of glare pixels above which a frame is rejected. */
    private const val GLARE_SHARE = 0.01

    /** Mask values above this (of 255) belong to the card. */
    private const val MASK_LEVEL = 127.0

    /** The card must cover at least this share of the mask. */
    private const val MIN_CARD_SHARE = 0.1

    /**
     * True when more than 1% of the image is (near) white: a reflection hides part of the card.
     */
    @JvmStatic
    fun glareDetection(image: Mat): Boolean {
        val gray = toGray(image)
        val bright = Mat()
        try {
            Imgproc.threshold(gray, bright, GLARE_LEVEL, 255.0, Imgproc.THRESH_BINARY)
            // THRESH_BINARY keeps pixels strictly above 245. Example: in a 1,000,000-pixel frame,
            // 10,001 or more such pixels flag glare.
            return Core.countNonZero(bright).toDouble() / bright.total() > GLARE_SHARE
        } finally {
            gray.release()
            bright.release()
        }
    }

    /**
     * Sharpness of the image: the standard deviation of its Laplacian. A blurred image has few
     * edges, so its score is low (below about 20); a sharp one scores higher.
     */
    @JvmStatic
    fun blurDetection(image: Mat): Double {
        val gray = toGray(image)
        val laplacian = Mat()
        val mean = MatOfDouble()
        val deviation = MatOfDouble()
        try {
            // A 64-bit float result keeps the negative and large responses that an 8-bit output
            // would clip.
            Imgproc.Laplacian(gray, laplacian, CvType.CV_64F)
            Core.meanStdDev(laplacian, mean, deviation)
            // An empty result scores 0.0, the blurriest possible value.
            return deviation.toArray().firstOrNull() ?: 0.0
        } finally {
            gray.release()
            laplacian.release()
            mean.release()
            deviation.release()
        }
    }

    /**
     * Cuts the card out of [source]: the largest region of [mask] (the segmentation model's
     * 256 x 256 card probability) is fitted with a four-cornered outline, scaled to the source and
     * straightened into an upright card image. Returns an empty Mat when no card is found.
     */
    @JvmStatic
    fun process(mask: Mat, source: Mat): Mat {
        val gray = toGray(mask)
        val binary = Mat()
        val hierarchy = Mat()
        val contours = ArrayList<MatOfPoint>()
        try {
            Imgproc.threshold(gray, binary, MASK_LEVEL, 255.0, Imgproc.THRESH_BINARY)
            // RETR_EXTERNAL keeps only outer outlines, so holes inside the card do not count as
            // separate regions.
            Imgproc.findContours(binary, contours, hierarchy, Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE)
            // No region at all gives an empty Mat.
            val card = contours.maxByOrNull { Imgproc.contourArea(it) } ?: return Mat()
            // Example: on a 256 x 256 mask the region needs an area of at least 6,553.6 pixels.
            if (Imgproc.contourArea(card) < MIN_CARD_SHARE * binary.total()) return Mat()

            // The rotated bounding box of the region gives the four corners.
            val box = Imgproc.minAreaRect(MatOfPoint2f(*card.toArray()))
            val corners = arrayOfNulls<Point>(4)
            // points always fills all four entries, which the non-null assertion below relies on.
            box.points(corners)
            // Corners are found on the mask, so they are scaled up; example: a 1024 x 768 source
            // on a 256 x 256 mask gives scaleX 4 and scaleY 3.
            val scaleX = source.cols().toDouble() / mask.cols()
            val scaleY = source.rows().toDouble() / mask.rows()
            val (topLeft, topRight, bottomRight, bottomLeft) =
                order(corners.map { Point(it!!.x * scaleX, it.y * scaleY) })

            // The longer of each pair of opposite sides is used, so a foreshortened card is not
            // squashed.
            val width = max(distance(topLeft, topRight), distance(bottomLeft, bottomRight))
            val height = max(distance(topLeft, bottomLeft), distance(topRight, bottomRight))
            val from = MatOfPoint2f(topLeft, topRight, bottomRight, bottomLeft)
            // Targets the output's pixel corners, from 0 to width - 1, in the same order as from.
            val to = MatOfPoint2f(Point(0.0, 0.0), Point(width - 1, 0.0), Point(width - 1, height - 1), Point(0.0, height - 1))
            val transform = Imgproc.getPerspectiveTransform(from, to)
            val result = Mat()
            Imgproc.warpPerspective(source, result, transform, Size(width, height))
            transform.release()
            from.release()
            to.release()
            return result
        } finally {
            gray.release()
            binary.release()
            hierarchy.release()
            // The chosen card contour is released too; the result no longer needs it.
            contours.forEach { it.release() }
        }
    }

    /** Corners as top left, top right, bottom right, bottom left. */
    private fun order(points: List<Point>): List<Point> {
        // Top left has the smallest x + y and bottom right the largest; top right has the smallest
        // y - x and bottom left the largest.
        val topLeft = points.minByOrNull { it.x + it.y }!!
        val bottomRight = points.maxByOrNull { it.x + it.y }!!
        val topRight = points.minByOrNull { it.y - it.x }!!
        val bottomLeft = points.maxByOrNull { it.y - it.x }!!
        return listOf(topLeft, topRight, bottomRight, bottomLeft)
    }

    private fun distance(a: Point, b: Point) = hypot(a.x - b.x, a.y - b.y)

    private fun toGray(image: Mat): Mat {
        val gray = Mat()
        // Single-channel input such as the mask is copied, so the caller may always release what
        // comes back.
        when (image.channels()) {
            4 -> Imgproc.cvtColor(image, gray, Imgproc.COLOR_BGRA2GRAY)
            3 -> Imgproc.cvtColor(image, gray, Imgproc.COLOR_BGR2GRAY)
            else -> image.copyTo(gray)
        }
        return gray
    }
}
