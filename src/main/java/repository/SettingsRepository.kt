/*
 * Merges boolean flags into the cached event settings for the current event and saves them back,
 * all on the IO dispatcher. Keys other than "general_updates" and "live_tracking_updates" are
 * ignored. A missing key keeps the current value. With nothing cached, it starts from
 * EventSettings defaults.
 */
package repository

import config.EventConfig
import db.EventSettingsDao
import db.EventSettingsEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.data.model.EventSettings

class SettingsRepository(val dataSource: EventSettingsDao) {

    suspend fun updateSettings(settings: Map<String, Boolean>): EventSettings = withContext(Dispatchers.IO) {
        val eventId = EventConfig.eventId()
        val current = dataSource.get(eventId) ?: EventSettings()
        val updated = current.copy(
            generalUpdates = settings["general_updates"] ?: current.generalUpdates,
            liveTrackingUpdates = settings["live_tracking_updates"] ?: current.liveTrackingUpdates
        )
        dataSource.save(EventSettingsEntity(eventId, updated))
        updated
    }
}
