/*
 * Adds a GPS switch, titled with the event settings' GPS label, to the supplied settings list each
 * time it is invoked.
 */
package settings

import model.SettingsItem
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.SettingsSwitchAction

class GpsSwitchAdder(
    private val profile: Profile,
    private val items: MutableList<SettingsItem>,
) : Function0<Unit> {
    override fun invoke() {
        // If the profile has no event settings, nothing is added and the list is left as it was.
        profile.eventSettings?.let {
            items.add(
                SettingsItem.Switch(
                    icon = R.drawable.ic_tracking,
                    title = it.gpsLabel,
                    keyword = SettingsSwitchAction.USE_GPS,
                )
            )
        }
    }
}
