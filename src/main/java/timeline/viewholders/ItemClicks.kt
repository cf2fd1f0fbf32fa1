/*
 * Click helpers that look up the holder's adapter position when the tap happens, not when the
 * holder was bound.
 */
package timeline.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

object ItemClicks {

    @JvmStatic
    fun onItemClick(holder: RecyclerView.ViewHolder, onClick: (Int) -> Unit) {
        onViewClick(holder, holder.itemView, onClick)
    }

    @JvmStatic
    fun onViewClick(holder: RecyclerView.ViewHolder, view: View, onClick: (Int) -> Unit) {
        view.setOnClickListener {
            // Reading the position at click time keeps moved rows correct; a row that is being
            // removed reports NO_POSITION and is ignored.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onClick(position)
        }
    }
}
