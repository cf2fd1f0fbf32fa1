/*
 * Fetches the country list for the current event from EventService, wrapped by safeCall in an
 * ApiResult.
 */
package repository

import api.EventService
import config.EventConfig
import network.ApiResult
import network.safeCall
import nl.darkbyte.country_data.Country

class CountryRepository(private val service: EventService) {

    suspend fun getCountries(): ApiResult<List<Country>> = safeCall { service.getCountries(EventConfig.eventId()) }
}
