/*
 * Binds the country-editing screen: an EventInputField for the country, an EventButton to save and
 * a progress bar. bind finds the three by id, and inflate builds the layout and then calls bind.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.components.EventInputField

class FragmentSettingsEditProfileCountryBinding(
    val root: View,
    @JvmField val countryInput: EventInputField,
    @JvmField val saveButton: EventButton,
    @JvmField val loader: ProgressBar,
) {
    companion object {
        /**
         * The order of the three lookups matches the constructor: input, then save button, then
         * loader.
         */
        @JvmStatic
        fun bind(view: View) = FragmentSettingsEditProfileCountryBinding(view, requiredView(view, R.id.country_input), requiredView(view, R.id.save_button), requiredView(view, R.id.loader))

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_settings_edit_profile_country, parent, attachToParent))
    }
}
