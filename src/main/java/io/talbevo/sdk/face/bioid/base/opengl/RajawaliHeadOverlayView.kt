package io.talbevo.sdk.face.bioid.base.opengl

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Head overlay of the liveness check, inflated from the fragment's ViewStub: a head outline that
 * turns to show where the user should move. The renderer's light is what makes it visible.
 */
class RajawaliHeadOverlayView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    val renderer = HeadRenderer()

    private var direction = HeadDirection.AHEAD
    private var running = false

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 6f
    }

    init {
        // Marked ready at once, but the light starts off, so onDraw draws nothing until
        // light.isVisible is set true.
        renderer.sceneInitialized = true
    }

    fun setDirection(direction: HeadDirection) {
        this.direction = direction
        // Animates only while turned; AHEAD stops the redraw loop.
        running = direction != HeadDirection.AHEAD
        invalidate()
    }

    fun stop() {
        running = false
        // Turns the light off, and setDirection does not turn it back on.
        renderer.light.isVisible = false
        invalidate()
    }

    fun reset() {
        direction = HeadDirection.AHEAD
        running = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!renderer.sceneInitialized || !renderer.light.isVisible) return
        val cx = width / 2f
        val cy = height / 2f
        // For a 600x900 view: r is 100, the oval 160 wide and 200 tall, the dot 20 across and
        // offset 50.
        val r = minOf(width, height) / 6f
        // The head is drawn offset towards the direction it turns to.
        val (dx, dy) = when (direction) {
            HeadDirection.UP -> 0f to -r / 2
            HeadDirection.DOWN -> 0f to r / 2
            HeadDirection.LEFT -> -r / 2 to 0f
            HeadDirection.RIGHT -> r / 2 to 0f
            HeadDirection.AHEAD -> 0f to 0f
        }
        canvas.drawOval(cx - r * 0.8f, cy - r, cx + r * 0.8f, cy + r, paint)
        canvas.drawCircle(cx + dx, cy + dy, r / 5, paint)
        // Redraws every frame while running; the loop ends once running is false or the early
        // return is hit.
        if (running) postInvalidateOnAnimation()
    }

    /**
     * Scene state of the overlay: whether it is set up, and its light.
     */
    class HeadRenderer {
        var sceneInitialized = false
        val light = Light()

        fun release() {
            sceneInitialized = false
            light.isVisible = false
        }
    }

    class Light {
        var isVisible = false
    }
}
