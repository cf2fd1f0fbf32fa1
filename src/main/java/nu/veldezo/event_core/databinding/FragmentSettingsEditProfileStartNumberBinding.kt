/*
 * Binds the start-number editor: a save button plus a preview that is itself a
 * LayoutStartNumberInputBinding. Because of that nesting, the preview's card, input, status icon
 * and description are resolved when this binding is built.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.components.EventButton

class FragmentSettingsEditProfileStartNumberBinding(
    val root: View,
    @JvmField val startNumberPreview: LayoutStartNumberInputBinding,
    @JvmField val saveButton: EventButton,
) {
    companion object {
        /**
         * The view at start_number_preview becomes the nested binding's root, and its four
         * children are then looked up from that view.
         */
        @JvmStatic
        fun bind(view: View) = FragmentSettingsEditProfileStartNumberBinding(view, LayoutStartNumberInputBinding.bind(requiredView(view, R.id.start_number_preview)), requiredView(view, R.id.save_button))

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_settings_edit_profile_start_number, parent, attachToParent))
    }
}
