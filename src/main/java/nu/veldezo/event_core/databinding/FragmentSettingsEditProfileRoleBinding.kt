/*
 * Holds the role editor's two choice buttons, one for participant and one for spectator, both
 * EventButtons. bind resolves them by id, and inflate inflates the layout and calls bind.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.components.EventButton

class FragmentSettingsEditProfileRoleBinding(
    val root: View,
    @JvmField val participantButton: EventButton,
    @JvmField val spectatorButton: EventButton,
) {
    companion object {
        /**
         * The two buttons share a type, so swapping their lookups would compile but cross the
         * fields.
         */
        @JvmStatic
        fun bind(view: View) = FragmentSettingsEditProfileRoleBinding(view, requiredView(view, R.id.participant_button), requiredView(view, R.id.spectator_button))

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_settings_edit_profile_role, parent, attachToParent))
    }
}
