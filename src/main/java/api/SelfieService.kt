/*
 * Declares Retrofit calls for an event's selfie overlays and for uploading or removing a selfie.
 * An upload is sent as a multipart body and comes back as a selfie list update.
 */
package api

import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.SelfieOverlay
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface SelfieService {

    @GET("events/{eventId}/selfie_overlays")
    suspend fun getOverlays(@Path("eventId") eventId: Long): List<SelfieOverlay>

    @POST("events/{eventId}/selfies")
    suspend fun uploadSelfie(@Path("eventId") eventId: Long, @Body body: MultipartBody): ListUpdate.Selfie

    @DELETE("events/{eventId}/selfie")
    suspend fun removeSelfie(@Path("eventId") eventId: Long)
}
