/*
 * Declares read-only Retrofit calls for events and the data held under an event: races and their
 * points of interest, articles, contacts, countries, shortcuts, sponsors and the timetable. The
 * event list is paged. getEvents fetches a page by number and filters, and getEventsPage fetches a
 * page from a full URL that the caller supplies.
 */
package api

import nl.darkbyte.country_data.Country
import nu.veldezo.event_core.data.model.Article
import nu.veldezo.event_core.data.model.Contact
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.data.model.TimetableItem
import nu.veldezo.shared.data.model.PagedCollection
import java.time.LocalDate
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface EventService {

    /**
     * Retrofit leaves null query parameters out of the URL, so a null from or to means no date
     * bound on that side. LocalDate values become strings through the Retrofit instance's string
     * converter, or through toString if it has none, which gives the ISO year-month-day form.
     */
    @GET("events")
    suspend fun getEvents(
        @Query("page") page: Int,
        @Query("query") query: String?,
        @Query("from") from: LocalDate? = null,
        @Query("to") to: LocalDate? = null
    ): PagedCollection<Event>

    @GET
    suspend fun getEventsPage(@Url url: String): PagedCollection<Event>

    @GET("events/{id}")
    suspend fun getEvent(@Path("id") id: Long): Event

    @GET("events/{eventId}/races")
    suspend fun getRaces(@Path("eventId") eventId: Long): List<Race>

    @GET("events/{eventId}/races/{raceId}")
    suspend fun getRace(@Path("eventId") eventId: Long, @Path("raceId") raceId: Long): Race

    @GET("events/{eventId}/races/{raceId}/pois")
    suspend fun getPois(@Path("eventId") eventId: Long, @Path("raceId") raceId: Long): List<Poi>

    @GET("events/{eventId}/articles/{id}")
    suspend fun getArticle(@Path("eventId") eventId: Long, @Path("id") id: Long): Article

    @GET("events/{eventId}/contacts")
    suspend fun getContacts(@Path("eventId") eventId: Long): List<Contact>

    @GET("events/{eventId}/countries")
    suspend fun getCountries(@Path("eventId") eventId: Long): List<Country>

    @GET("events/{eventId}/shortcuts")
    suspend fun getShortcuts(@Path("eventId") eventId: Long): List<ListShortcut>

    @GET("events/{eventId}/sponsors")
    suspend fun getSponsors(@Path("eventId") eventId: Long): List<Sponsor>

    @GET("events/{eventId}/timetable")
    suspend fun getTimetable(@Path("eventId") eventId: Long): List<TimetableItem>
}
