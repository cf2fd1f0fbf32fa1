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

/** The event API's participants, their results and the rankings of the races. */
interface ParticipantService {

    @GET("participants/{id}")
    suspend fun getParticipant(@Path("id") id: Long): Participant

    /** The participant's times and places at the timing loops of its race. */
    @GET("participants/{id}/splits")
    suspend fun getSplits(@Path("id") id: Long): RankingsListData

    /** The participant's state in each part of a multisport race. */
    @GET("participants/{id}/multisport")
    suspend fun getMultisportStats(@Path("id") id: Long): RankingsData

    /** The participants of the event that the signed-in profile follows. */
    @GET("events/{eventId}/participants/following")
    suspend fun getFollowing(@Path("eventId") eventId: Long): List<Participant>

    /** Records a passing found by GPS tracking; the answer is the participant after it. */
    @POST("participants/{id}/passings")
    suspend fun savePassing(@Path("id") participantId: Long, @Body passing: GpsPassing): Participant

    /** The rankings of the event, or of one of its races. */
    @GET("events/{eventId}/rankings")
    suspend fun getRankings(@Path("eventId") eventId: Long, @Query("race_id") raceId: Long?): List<Ranking>

    /** The first page of a ranking's results, narrowed by the filter's parameters. */
    @GET("events/{eventId}/races/{raceId}/rankings/{rankingId}/results")
    suspend fun getResults(
        @Path("eventId") eventId: Long,
        @Path("raceId") raceId: Long,
        @Path("rankingId") rankingId: Long,
        @QueryMap params: Map<String, String>
    ): RankingPagedCollection

    /** One page of the event's participants whose name or start number holds [query] (all when null), of [raceId] when given. */
    @GET("events/{eventId}/participants")
    suspend fun searchParticipants(
        @Path("eventId") eventId: Long,
        @Query("query") query: String?,
        @Query("race_id") raceId: Long?
    ): PagedCollection<Participant>

    /** A page of participants at the address a previous page's links.next gave. */
    @GET
    suspend fun getParticipantsPage(@Url url: String): PagedCollection<Participant>

    /** Follows the event's participant whose pin code is in the body ("pin_code"). */
    @POST("events/{eventId}/follow/pin")
    suspend fun followByPinCode(@Path("eventId") eventId: Long, @Body body: Map<String, String>): Participant

    @POST("participants/{id}/follow")
    suspend fun follow(@Path("id") id: Long): Participant

    @DELETE("participants/{id}/follow")
    suspend fun unfollow(@Path("id") id: Long): Participant
}
