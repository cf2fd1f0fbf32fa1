/*
 * View binding for the item_clickable layout, whose root view is itself a TextView.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mylaps.eventapp.fivekeasd.R

class ClickableBinding(val root: TextView) {
    companion object {
        /**
         * The cast is unchecked beforehand, so a root that is not a TextView throws
         * ClassCastException.
         */
        @JvmStatic
        fun bind(view: View) = ClickableBinding(view as TextView)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.item_clickable, parent, attachToParent))
    }
}
