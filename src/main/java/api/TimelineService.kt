/*
 * Declares Retrofit calls for an event's timeline, its header buttons and its notifications.
 * getTimeline returns the first timeline page, and getTimelinePage fetches other pages from a full
 * URL. Unread notifications are read separately from the paged notification list.
 */
package api

import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.TimelineHeaderComponent
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.data.model.UnreadNotifications
import nu.veldezo.shared.data.model.PagedCollection
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface TimelineService {

    @GET("events/{eventId}/timeline")
    suspend fun getTimeline(@Path("eventId") eventId: Long): PagedCollection<ListUpdate>

    @GET("events/{eventId}/header")
    suspend fun getHeader(@Path("eventId") eventId: Long): List<TimelineHeaderComponent.Button>

    @GET
    suspend fun getTimelinePage(@Url url: String): PagedCollection<ListUpdate>

    @GET("events/{eventId}/notifications/unread")
    suspend fun getUnreadNotifications(@Path("eventId") eventId: Long): UnreadNotifications

    @GET("events/{eventId}/notifications")
    suspend fun getNotifications(@Path("eventId") eventId: Long): PagedCollection<Notification>
}
