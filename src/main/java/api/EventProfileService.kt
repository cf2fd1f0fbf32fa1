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

/** The signed-in account's profile at an event, with the event's settings. */
interface EventProfileService {

    @GET("events/{eventId}/profile")
    suspend fun getProfile(@Path("eventId") eventId: Long): Profile

    /** Changes the fields named in [body]; "event_settings" holds changes of the event's settings. */
    @PATCH("events/{eventId}/profile")
    suspend fun updateProfile(@Path("eventId") eventId: Long, @Body body: Map<String, @JvmSuppressWildcards Any>): Profile

    @POST("events/{eventId}/profile/setup")
    suspend fun completeSetup(@Path("eventId") eventId: Long, @Body body: Map<String, @JvmSuppressWildcards Any>): Profile

    /** The events that the profile takes part in. */
    @GET("profile/events")
    suspend fun getActiveEvents(): List<Event>

    /** Links the profile to the event's participant with the start number in the body ("start_number"). */
    @PUT("events/{eventId}/profile/start_number")
    suspend fun connectStartNumber(@Path("eventId") eventId: Long, @Body body: Map<String, String>): Profile

    @DELETE("events/{eventId}/profile/start_number")
    suspend fun unlinkStartNumber(@Path("eventId") eventId: Long): Profile
}
