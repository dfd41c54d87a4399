/*
 * Draws a stroked rectangle just inside the drawable's bounds, using one Paint that also takes the
 * alpha and colour filter.
 */
package io.talbevo.sdk.scanner.view.custom

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import io.talbevo.sdk.background.check.DimensionUtils

/**
 * A rectangle outline of the given colour and stroke width (in dp) around the drawable's bounds.
 */
class BorderDrawable(color: Int, strokeDp: Int) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.STROKE
        strokeWidth = DimensionUtils.dpToPx(strokeDp).toFloat()
    }

    override fun draw(canvas: Canvas) {
        // A stroke is centred on its path, so insetting by half its width keeps the whole line
        // inside the bounds. For example, a 4 px stroke is drawn 2 px in from each edge.
        val inset = paint.strokeWidth / 2
        val b = bounds
        canvas.drawRect(b.left + inset, b.top + inset, b.right - inset, b.bottom - inset, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
