/*
 * Draws a circular progress ring: a light grey full circle with a darker arc on top whose sweep
 * follows progress, a percentage held in 0..100. Both setters store the new value and call
 * invalidate, so the next onDraw paints it.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class DonutProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * Four density-independent pixels converted to screen pixels, used both as stroke width and
     * for the inset in onDraw.
     */
    private val stroke = 4 * resources.displayMetrics.density

    private val unfinished = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        color = Color.LTGRAY
    }

    /**
     * Copies the grey paint so style and stroke width match; only the colour differs.
     */
    private val finished = Paint(unfinished).apply { color = Color.DKGRAY }

    private val bounds = RectF()

    var progress = 0
        private set

    fun setFinishedStrokeColor(color: Int) {
        finished.color = color
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val half = stroke / 2
        // Insets the oval by half the stroke, because the stroke is centred on the oval edge and
        // would otherwise be clipped at the view bounds.
        bounds.set(half, half, width - half, height - half)
        canvas.drawArc(bounds, 0f, 360f, false, unfinished)
        // Starts at 12 o'clock (-90 degrees) and sweeps clockwise. 360 * progress / 100 is integer
        // division before conversion to float, so 33 gives 118 degrees.
        canvas.drawArc(bounds, -90f, 360f * progress / 100, false, finished)
    }
}
