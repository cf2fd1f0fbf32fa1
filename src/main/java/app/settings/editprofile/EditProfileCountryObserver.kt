/*
 * Fills the country input of the edit-profile fragment with the display name of the observed
 * profile's country.
 */
package app.settings.editprofile

import androidx.lifecycle.Observer

import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment

import lookup.CountryLookup

class EditProfileCountryObserver<T>(
    val fragment: SettingsEditProfileCountryFragment
) : Observer<T> {
    override fun onChanged(profile: T) {
        // Null values are ignored; any other value is cast to Profile.
        if (profile == null) return
        (profile as Profile).country?.let {
            fragment.binding.countryInput.setText(CountryLookup.findCountry(it).displayName())
        }
    }
}
