/*
 * Holds the chosen distance unit. The unit is read from the default preferences under
 * distance_unit and exposed as a list of every unit, each with a selected flag. select saves the
 * unit's name and updates the LiveData, so the mapped list is emitted again.
 */
package nu.veldezo.event_core.feature.settings.units

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import base.BaseViewModel
import com.mylaps.eventapp.fivekeasd.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import preferences.Preferences

@HiltViewModel
class SettingsUnitsViewModel @Inject constructor() : BaseViewModel() {

    /**
     * The unit is stored by its enum name. A missing key, or a name that matches no constant,
     * falls back to KILOMETRES.
     */
    private val selected = MutableLiveData(
        DistanceUnit.values().firstOrNull { it.name == Preferences.defaultPreferences.getString(KEY, null) }
            ?: DistanceUnit.KILOMETRES
    )

    /**
     * There is one item per unit, in declaration order. For example, with MILES chosen the list is
     * [KILOMETRES, false] and [MILES, true].
     */
    val units: LiveData<List<UnitItem>> = selected.map { chosen -> DistanceUnit.values().map { UnitItem(it, it == chosen) } }

    fun select(unit: DistanceUnit) {
        // apply() writes the preference in the background, while selected changes at once, so the
        // screen does not wait for the disk.
        Preferences.defaultPreferences.edit().putString(KEY, unit.name).apply()
        selected.value = unit
    }

    enum class DistanceUnit(@StringRes val nameRes: Int) {
        KILOMETRES(R.string.settings_units_kilometres),
        MILES(R.string.settings_units_miles)
    }

    data class UnitItem(val unit: DistanceUnit, val selected: Boolean)

    private companion object {
        const val KEY = "distance_unit"
    }
}
