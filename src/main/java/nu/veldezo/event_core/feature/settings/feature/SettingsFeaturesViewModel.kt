/*
 * Supplies the feature list for the settings screen.
 */
package nu.veldezo.event_core.feature.settings.feature

import androidx.lifecycle.MutableLiveData
import nu.veldezo.event_core.global.Feature
import base.BaseViewModel

class SettingsFeaturesViewModel : BaseViewModel() {

    /**
     * Built once at creation from every Feature value except UNKNOWN.
     */
    val features: MutableLiveData<List<Feature>> = MutableLiveData(Feature.values().filter { it != Feature.UNKNOWN }.toList())
}
