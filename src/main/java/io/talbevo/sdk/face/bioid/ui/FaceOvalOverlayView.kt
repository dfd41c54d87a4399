/*
 * Draws a dimmed layer over the whole view with a clear oval cut out of it and a white outline
 * around that oval, framing the area behind it. onSizeChanged works out the oval bounds from the
 * new size. onDraw draws nothing of its own until those bounds exist, and after that it fills,
 * clears the oval and then strokes it, in that order.
 */
package io.talbevo.sdk.face.bioid.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import io.talbevo.sdk.R
import io.talbevo.sdk.background.check.DimensionUtils

internal class FaceOvalOverlayView(
    context: Context, attrs: AttributeSet?
) : AppCompatImageView(
    context, attrs
) {
    private var ovalRect: RectF? = null
    private var backgroundPaint: Paint
    private var clearPaint: Paint
    private var strokePaint: Paint
    private var ovalTop = 0F
    private var ovalLeft = 0F
    private var ovalRight = 0F
    private var ovalBottom = 0F

    init {
        // A software layer gives the view its own offscreen bitmap, so the CLEAR oval erases only
        // this view's dimming and leaves what lies beneath visible.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            setColor(Color.parseColor("#CC000000"))
            style = Paint.Style.FILL
        }

        clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        strokePaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            this.strokeWidth = resources.getDimension(R.dimen.uq_stroke_xsmall)
            strokeJoin = Paint.Join.ROUND    // set the join to round
            isDither = true                 // set the dither to true
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The bounds are first set in onSizeChanged, so before the first layout only the image
        // drawn by super appears.
        if (ovalRect == null) return

        // Draw a black transparent overlay
        canvas.drawPaint(backgroundPaint)

        // Make a hole (transparent area) for oval
        canvas.drawOval(ovalRect!!, clearPaint)

        // Draw the outline of the oval (stroke)
        canvas.drawOval(ovalRect!!, strokePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        ovalTop = DimensionUtils.dpToPx(80).toFloat()
        ovalLeft = resources.getDimension(R.dimen.uq_spacing_huge)
        ovalRight = w - ovalLeft
        // The oval sits 80 dp below the top and is inset by the spacing dimension on the left and
        // right; if dpToPx(170) gives 510 on a 2000 px tall view, the oval ends at 1490.
        ovalBottom = h.times(1F) - DimensionUtils.dpToPx(170)
        ovalRect = RectF(ovalLeft, ovalTop, ovalRight, ovalBottom)
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
