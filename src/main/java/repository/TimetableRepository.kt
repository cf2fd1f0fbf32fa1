/*
 * Fetches the current event's timetable from EventService, wrapped by safeCall in an ApiResult,
 * without caching.
 */
package repository

import api.EventService
import config.EventConfig
import network.ApiResult
import network.safeCall
import nu.veldezo.event_core.data.model.TimetableItem

class TimetableRepository(private val service: EventService) {

    suspend fun getTimetable(): ApiResult<List<TimetableItem>> = safeCall { service.getTimetable(EventConfig.eventId()) }
}
