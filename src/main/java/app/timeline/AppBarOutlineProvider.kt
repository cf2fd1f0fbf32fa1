/*
 * Gives the app bar view a rounded-rectangle outline, which the view uses for its shadow and any
 * clipping.
 */
package app.timeline

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.google.android.material.appbar.AppBarLayout
import com.mylaps.eventapp.fivekeasd.R

class AppBarOutlineProvider(val appBarLayout: AppBarLayout) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val radius = appBarLayout.resources.getDimensionPixelSize(R.dimen.spacing_general)
        // Starting the rectangle one radius above the top pushes the upper corners out of view, so
        // only the bottom corners look rounded; for example, radius 16 on a 100x56 view gives (0,
        // -16, 100, 56).
        outline.setRoundRect(0, -radius, view.width, view.height, radius.toFloat())
    }
}
