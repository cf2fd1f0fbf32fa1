/*
 * Wraps a two-text row with a title and a detail TextView. bind resolves both by id, and inflate
 * inflates the row layout before binding it.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mylaps.eventapp.fivekeasd.R

/**
 * title and detail share a type, so their lookup order in bind must match the constructor.
 */
class ItemTextRowBinding(val root: View, @JvmField val title: TextView, @JvmField val detail: TextView) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ItemTextRowBinding(view, requiredView(view, R.id.title), requiredView(view, R.id.detail))

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.item_text_row, parent, attachToParent))
    }
}
