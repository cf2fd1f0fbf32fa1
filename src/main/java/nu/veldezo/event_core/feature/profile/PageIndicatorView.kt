/*
 * Draws count dots in a centred row. The dot at selection is filled with selectedColor and the
 * rest with unselectedColor, and every property setter triggers a redraw.
 */
package nu.veldezo.event_core.feature.profile

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = 4 * resources.displayMetrics.density

    var count = 0
        set(value) { field = value; invalidate() }

    var selection = 0
        set(value) { field = value; invalidate() }

    var selectedColor = Color.BLACK
        set(value) { field = value; invalidate() }

    var unselectedColor = Color.GRAY
        set(value) { field = value; invalidate() }

    override fun onDraw(canvas: Canvas) {
        val spacing = radius * 4
        // Dots are 4 dp in radius and 16 dp apart. At density 2, width 200 and count 3, x starts
        // at 68, giving dots at 68, 100 and 132. A selection outside the range 0 to count minus 1
        // highlights no dot.
        var x = (width - spacing * (count - 1)) / 2f
        for (i in 0 until count) {
            paint.color = if (i == selection) selectedColor else unselectedColor
            canvas.drawCircle(x, height / 2f, radius, paint)
            x += spacing
        }
    }
}
