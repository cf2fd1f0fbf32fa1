/*
 * Wraps the email-editing screen, which has only an input field and a save button. Unlike the
 * country, date-of-birth and password editors, it has no progress bar. bind resolves both views by
 * id, and inflate inflates the layout and then binds it.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.components.EventInputField

class FragmentSettingsEditProfileEmailBinding(
    val root: View,
    @JvmField val emailInput: EventInputField,
    @JvmField val saveButton: EventButton,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentSettingsEditProfileEmailBinding(view, requiredView(view, R.id.email_input), requiredView(view, R.id.save_button))

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_settings_edit_profile_email, parent, attachToParent))
    }
}
