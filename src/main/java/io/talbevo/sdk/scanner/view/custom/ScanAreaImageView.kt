/*
 * An image view that dims everything except a rectangular scan window, outlines that window and
 * adds four corner brackets just outside it. onSizeChanged builds the window rectangle and the
 * bracket path from the view size and cutoutInset. onDraw draws the image, then the overlay on
 * top. On API 28 and later, a window-insets listener passes display-cutout insets to
 * applyCutoutInsets, which stores them in cutoutInset.
 */
package io.talbevo.sdk.scanner.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import androidx.appcompat.widget.AppCompatImageView
import io.talbevo.sdk.R

class ScanAreaImageView(context: Context, attrs: AttributeSet?) : androidx.appcompat.widget.AppCompatImageView(context, attrs) {

    private var cutoutInset: Int = 0
    private var rectLeft = 0f
    private var rectTop = 0f
    private var rectRight = 0f
    private var rectBottom = 0f

    private lateinit var borderPath: Path
    private var scanArea: RectF? = null
    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint()

    /**
     * The software layer lets the CLEAR paint in onDraw wipe the window's pixels to transparent,
     * including the image drawn beneath it.
     */
    init {

        // Render in a software layer
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        // Semi-transparent black, so content outside the window stays visible but dimmed.
        overlayPaint.color = Color.parseColor("#60000000")
        overlayPaint.style = Paint.Style.FILL

        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        borderPaint.color = Color.WHITE
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = resources.getDimension(R.dimen.uq_stroke_xsmall)
        borderPaint.strokeJoin = Paint.Join.ROUND
        borderPaint.isDither = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) setOnApplyWindowInsetsListener { view, insets -> applyCutoutInsets(
            this,
            view,
            insets
        ) }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The window height is two thirds of the width left after removing both insets. For
        // example, w=1080, h=1920 and inset 0 give dW=720, so the top is 600 and the bottom is
        // 1320.
        val dW = ((w - cutoutInset * 2) * 4 / 6F)
        val cornerMargin = resources.getDimension(R.dimen.uq_spacing_small)
        rectTop = (h - dW) / 2
        // The width comes from this margin instead of dW, so the window is not necessarily square.
        rectLeft = resources.getDimension(R.dimen.uq_spacing_xlarge) + cutoutInset
        // Mirrors the left margin, so the window is centered horizontally.
        rectRight = w - rectLeft
        rectBottom = (h + dW) / 2
        scanArea = RectF(rectLeft, rectTop, rectRight, rectBottom)
        borderPath = Path()
        borderPath.fillType = Path.FillType.EVEN_ODD

        // Draw part 1: top left
        borderPath.setLastPoint(
            rectLeft - cornerMargin,
            (rectTop + resources.getDimension(R.dimen.uq_spacing_large)) - cornerMargin
        )
        // Each bracket has a vertical leg of uq_spacing_large and a horizontal leg of
        // uq_spacing_xxlarge. Each bracket is pushed outward by cornerMargin so it clears the
        // rectangle's own stroke.
        borderPath.lineTo(rectLeft - cornerMargin, rectTop - cornerMargin)
        borderPath.lineTo(
            rectLeft + resources.getDimension(R.dimen.uq_spacing_xxlarge) - cornerMargin,
            rectTop - cornerMargin
        )

        // Draw part 2: top right
        borderPath.moveTo(
            (rectRight - resources.getDimension(R.dimen.uq_spacing_xxlarge)) + cornerMargin,
            rectTop - cornerMargin
        )
        borderPath.lineTo(
            rectRight + cornerMargin,
            rectTop - cornerMargin
        )
        borderPath.lineTo(
            rectRight + cornerMargin,
            (rectTop + resources.getDimension(R.dimen.uq_spacing_large)) - cornerMargin
        )

        // Draw part 3: bottom right
        borderPath.moveTo(
            rectRight + cornerMargin,
            (rectBottom - resources.getDimension(R.dimen.uq_spacing_large)) + cornerMargin
        )
        borderPath.lineTo(rectRight + cornerMargin, rectBottom + cornerMargin)
        borderPath.lineTo(
            (rectRight - resources.getDimension(R.dimen.uq_spacing_xxlarge)) + cornerMargin,
            rectBottom + cornerMargin
        )

        // Draw part 4: bottom left
        borderPath.moveTo(
            rectLeft - cornerMargin,
            (rectBottom - resources.getDimension(R.dimen.uq_spacing_large)) + cornerMargin
        )
        borderPath.lineTo(rectLeft - cornerMargin, rectBottom + cornerMargin)
        borderPath.lineTo(
            rectLeft + resources.getDimension(R.dimen.uq_spacing_xxlarge) - cornerMargin,
            rectBottom + cornerMargin
        )

        // Nothing is drawn here; the path and rectangle are only used by the next onDraw.
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // scanArea and borderPath are both set in onSizeChanged, so a non-null scanArea also means
        // the lateinit path is ready.
        scanArea?.let {
            // The order matters: dim the whole view, cut out the window, then stroke the outline
            // and brackets over the cleared area.
            canvas.drawPaint(overlayPaint)
            canvas.drawRect(it, clearPaint)
            canvas.drawRect(it, borderPaint)
            canvas.drawPath(borderPath, borderPaint)
        }
    }

    companion object {

        /**
         * Returns the insets unconsumed, so other handling of them still sees them.
         */
        fun applyCutoutInsets(scanAreaView: ScanAreaImageView, view: View, insets: WindowInsets): WindowInsets {
            val displayCutout = insets.displayCutout
            val leftInset: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Android 30
                displayCutout?.waterfallInsets?.left ?: 0
            } else {
                displayCutout?.safeInsetRight ?: 0
            }
            // A zero or missing inset leaves the previously stored value in place.
            if (leftInset <= 0) return insets
            scanAreaView.apply {
                // cutoutInset is read only in onSizeChanged; invalidate() alone redraws with the
                // existing geometry.
                cutoutInset = leftInset
                invalidate()
            }
            return insets
        }
    }

}
