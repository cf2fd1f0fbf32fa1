/*
 * Deferred settings step that appends the live tracking topic switch to a shared settings list
 * when invoked. The switch starts active only if the event settings exist and enable live tracking
 * updates. Each call appends one more row.
 */
package settings

import com.mylaps.eventapp.fivekeasd.R
import model.SettingsItem
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.SettingsSwitchAction

class GeneralSwitchAdder(
    private val settingsList: MutableList<SettingsItem>,
    private val eventSettings: EventSettings?,
) : Function0<Unit> {
    override fun invoke() {
        settingsList.add(
            SettingsItem.TopicSwitch(
                icon = R.drawable.ic_live_tracking,
                value = LIVE_TRACKING_TOPIC,
                active = eventSettings?.liveTrackingUpdates ?: false,
                keyword = SettingsSwitchAction.GENERAL_UPDATES,
            )
        )
    }

    companion object {
        /**
         * Topic value stored on the switch; other settings code can match rows against it.
         */
        const val LIVE_TRACKING_TOPIC = "live_tracking"
    }
}
