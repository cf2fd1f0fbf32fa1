/*
 * Holds the selected appearance, starting from the setting stored in default preferences, and
 * updates it when the fragment reports a new choice.
 */
package nu.veldezo.event_core.feature.settings.appearance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import nu.veldezo.event_core.data.model.AppAppearance
import preferences.Preferences

class SettingsAppearanceViewModel : BaseViewModel() {
    private val appearanceState = MutableLiveData(
        Preferences.defaultPreferences.getInt("dark_mode_setting", -1).let { setting ->
            AppAppearance.values()
                .first {
                    // first throws if nothing matches, so the stored int, or -1 when unset, must
                    // equal some AppAppearance setting.
                    it.setting == setting
                }
        }
    )
    val appearance = appearanceState as LiveData<AppAppearance>

    fun setAppearance(appearance: AppAppearance) {
        appearanceState.value = appearance
    }
}
