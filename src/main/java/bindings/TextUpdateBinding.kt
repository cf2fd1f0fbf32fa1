/*
 * View binding for the text update item, holding the root and one TextView.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.databinding.requiredView

class TextUpdateBinding(val root: View, val text: TextView) {
    companion object {
        /**
         * The text view is found under the root by R.id.text through requiredView.
         */
        @JvmStatic
        fun bind(view: View) = TextUpdateBinding(view, requiredView(view, R.id.text))

        /**
         * Inflates item_update_text with the given parent and attach flag, then binds the returned
         * view.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.item_update_text, parent, attachToParent))
    }
}
