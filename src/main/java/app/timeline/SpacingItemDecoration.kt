/*
 * Adds gaps between list rows by giving every row after the first a top offset equal to the
 * general spacing dimension.
 */
package app.timeline

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.fivekeasd.R

class SpacingItemDecoration(val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Position 0 keeps the default zero offset, and so do views with no adapter position,
        // which are reported as -1.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = recyclerView.resources.getDimensionPixelSize(R.dimen.spacing_general)
        }
    }
}
