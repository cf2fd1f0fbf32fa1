/*
 * Declares Retrofit calls around participants: details, splits and multisport stats, following and
 * unfollowing them directly or by PIN, saving GPS passings, rankings, ranking results and
 * participant search. Results and search are paged. getResultsPage and getParticipantsPage fetch
 * another page from a full URL that the caller supplies.
 */
package api

import nu.veldezo.event_core.data.model.GpsPassing
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingPagedCollection
import nu.veldezo.shared.data.model.PagedCollection
import rankings.RankingsData
import rankings.RankingsListData
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ParticipantService {

    @GET("participants/{id}")
    suspend fun getParticipant(@Path("id") id: Long): Participant

    @GET("participants/{id}/splits")
    suspend fun getSplits(@Path("id") id: Long): RankingsListData

    @GET("participants/{id}/multisport")
    suspend fun getMultisportStats(@Path("id") id: Long): RankingsData

    @GET("events/{eventId}/participants/following")
    suspend fun getFollowing(@Path("eventId") eventId: Long): List<Participant>

    @POST("participants/{id}/passings")
    suspend fun savePassing(@Path("id") participantId: Long, @Body passing: GpsPassing): Participant

    /**
     * A null raceId leaves race_id out of the query, so the rankings are not filtered by race.
     */
    @GET("events/{eventId}/rankings")
    suspend fun getRankings(@Path("eventId") eventId: Long, @Query("race_id") raceId: Long?): List<Ranking>

    /**
     * Each QueryMap entry becomes one query parameter, so callers choose the filter and paging
     * keys without any change to this signature.
     */
    @GET("events/{eventId}/races/{raceId}/rankings/{rankingId}/results")
    suspend fun getResults(
        @Path("eventId") eventId: Long,
        @Path("raceId") raceId: Long,
        @Path("rankingId") rankingId: Long,
        @QueryMap params: Map<String, String>
    ): RankingPagedCollection

    /**
     * A null query or raceId is omitted from the URL. With both null, the call returns the event's
     * participants without any filter.
     */
    @GET("events/{eventId}/participants")
    suspend fun searchParticipants(
        @Path("eventId") eventId: Long,
        @Query("query") query: String?,
        @Query("race_id") raceId: Long?
    ): PagedCollection<Participant>

    @GET
    suspend fun getResultsPage(@Url url: String): RankingPagedCollection

    @GET
    suspend fun getParticipantsPage(@Url url: String): PagedCollection<Participant>

    @POST("events/{eventId}/follow/pin")
    suspend fun followByPinCode(@Path("eventId") eventId: Long, @Body body: Map<String, String>): Participant

    @POST("participants/{id}/follow")
    suspend fun follow(@Path("id") id: Long): Participant

    @DELETE("participants/{id}/follow")
    suspend fun unfollow(@Path("id") id: Long): Participant
}
