/*
 * Binds the gender editor, which shows the current choice in a TextView rather than an input
 * field, next to an EventButton for saving. bind looks up both by id, and inflate builds the
 * layout and hands it to bind.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.components.EventButton

class FragmentSettingsEditProfileGenderBinding(
    val root: View,
    @JvmField val genderValue: TextView,
    @JvmField val saveButton: EventButton,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentSettingsEditProfileGenderBinding(view, requiredView(view, R.id.gender_value), requiredView(view, R.id.save_button))

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_settings_edit_profile_gender, parent, attachToParent))
    }
}
