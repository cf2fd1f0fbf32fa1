/*
 * Observer that writes the translated name of the observed profile's gender into the gender field
 * of the edit-gender screen.
 */
package app.ui.settings

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment

class GenderObserver<T>(private val fragment: SettingsEditProfileGenderFragment) : Observer<T> {
    override fun onChanged(profile: T) {
        // If the value is null, or the profile has no gender, the displayed text stays as it was.
        if (profile != null) {
            (profile as Profile).gender?.let {
                fragment.binding.genderValue.setText(it.translatedName)
            }
        }
    }
}
