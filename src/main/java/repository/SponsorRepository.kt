/*
 * Fetches the current event's sponsors from EventService, wrapped by safeCall in an ApiResult,
 * without caching.
 */
package repository

import api.EventService
import config.EventConfig
import network.ApiResult
import network.safeCall
import nu.veldezo.event_core.data.model.Sponsor

class SponsorRepository(private val service: EventService) {

    suspend fun getSponsors(): ApiResult<List<Sponsor>> = safeCall { service.getSponsors(EventConfig.eventId()) }
}
