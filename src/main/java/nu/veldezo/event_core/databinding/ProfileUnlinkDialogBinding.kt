/*
 * Binds the single text view of the profile_unlink_dialog layout, with defaults so callers can
 * inflate it with only an inflater.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mylaps.eventapp.fivekeasd.R

class ProfileUnlinkDialogBinding(
    val root: View,
    @JvmField val facebook: TextView,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ProfileUnlinkDialogBinding(
            view,
            requiredView(view, R.id.facebook),
        )

        /**
         * Inflates with attachment off and then adds the view to the parent itself when asked;
         * with a null parent nothing is attached, and bind always receives the inflated root,
         * never the parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.profile_unlink_dialog, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
