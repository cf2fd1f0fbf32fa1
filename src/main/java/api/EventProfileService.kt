/*
 * Declares Retrofit calls for the profile attached to an event: reading it, patching it, finishing
 * its setup, and linking or unlinking a start number, plus listing the profile's events.
 */
package api

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Profile
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface EventProfileService {

    @GET("events/{eventId}/profile")
    suspend fun getProfile(@Path("eventId") eventId: Long): Profile

    @PATCH("events/{eventId}/profile")
    suspend fun updateProfile(@Path("eventId") eventId: Long, @Body body: Map<String, @JvmSuppressWildcards Any>): Profile

    @POST("events/{eventId}/profile/setup")
    suspend fun completeSetup(@Path("eventId") eventId: Long, @Body body: Map<String, @JvmSuppressWildcards Any>): Profile

    @GET("profile/events")
    suspend fun getActiveEvents(): List<Event>

    @PUT("events/{eventId}/profile/start_number")
    suspend fun connectStartNumber(@Path("eventId") eventId: Long, @Body body: Map<String, String>): Profile

    @DELETE("events/{eventId}/profile/start_number")
    suspend fun unlinkStartNumber(@Path("eventId") eventId: Long): Profile
}
