/*
 * Fetches the current event's shortcuts from EventService, wrapped by safeCall in an ApiResult,
 * without caching.
 */
package repository

import api.EventService
import config.EventConfig
import network.ApiResult
import network.safeCall
import nu.veldezo.event_core.data.model.ListShortcut

class ShortcutRepository(private val service: EventService) {

    suspend fun getShortcuts(): ApiResult<List<ListShortcut>> = safeCall { service.getShortcuts(EventConfig.eventId()) }
}
