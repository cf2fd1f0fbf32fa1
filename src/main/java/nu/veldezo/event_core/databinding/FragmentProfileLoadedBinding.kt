/*
 * Binds the loaded profile screen: a ScrollView root holding name and start-number texts plus six
 * action buttons. bind casts the root and looks up each child in constructor order. inflate builds
 * the tree detached, attaches it if asked, then binds it.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import com.mylaps.eventapp.fivekeasd.R

/**
 * Six fields share the Button type, so only the id passed in bind decides which button each field
 * holds.
 */
class FragmentProfileLoadedBinding(
    val root: ScrollView,
    @JvmField val name: TextView,
    @JvmField val startNumber: TextView,
    @JvmField val connectStartNumberButton: Button,
    @JvmField val photoButton: Button,
    @JvmField val settingsButton: Button,
    @JvmField val unlinkButton: Button,
    @JvmField val deleteButton: Button,
    @JvmField val logoutButton: Button,
) {
    companion object {
        /**
         * The ScrollView cast runs first and throws for any other root type.
         */
        @JvmStatic
        fun bind(view: View) = FragmentProfileLoadedBinding(
            view as ScrollView,
            requiredView(view, R.id.name),
            requiredView(view, R.id.start_number),
            requiredView(view, R.id.connect_start_number_button),
            requiredView(view, R.id.photo_button),
            requiredView(view, R.id.settings_button),
            requiredView(view, R.id.unlink_button),
            requiredView(view, R.id.delete_button),
            requiredView(view, R.id.logout_button),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.fragment_profile_loaded, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
