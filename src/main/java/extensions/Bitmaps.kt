/*
 * Overlays one bitmap on a copy of another, and renders views into bitmaps.
 */
package extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

fun Bitmap.merge(overlay: Bitmap?): Bitmap {
    // With no overlay the receiver itself is returned, not a copy.
    if (overlay == null) return this
    val merged = copy(Bitmap.Config.ARGB_8888, true)
    // A null source rect takes the whole overlay and stretches it over the copy's full size.
    Canvas(merged).drawBitmap(overlay, null, Rect(0, 0, width, height), null)
    return merged
}

fun snapshot(view: View): Bitmap {
    // An unlaid-out view is first measured and laid out at its natural size; if that is still
    // zero, createBitmap throws.
    if (view.width == 0 || view.height == 0) {
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(unspecified, unspecified)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    return bitmap
}
