/*
 * Fetches the current event's contacts from EventService, wrapped by safeCall in an ApiResult, and
 * caches nothing.
 */
package repository

import api.EventService
import config.EventConfig
import network.ApiResult
import network.safeCall
import nu.veldezo.event_core.data.model.Contact

class ContactRepository(private val service: EventService) {

    suspend fun getContacts(): ApiResult<List<Contact>> = safeCall { service.getContacts(EventConfig.eventId()) }
}
