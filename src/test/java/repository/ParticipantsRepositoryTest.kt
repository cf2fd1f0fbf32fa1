/*
 * Runs the timeline, ranking and GPS passing repositories against the in-process server and its
 * in-memory cache. Each test begins with a token in the server's state, a signed-in session that
 * uses it, and event 1 selected. Each repository is given its DAOs, and the tests then compare
 * what the server answers with what ended up in those DAOs. tearDown clears the session and the
 * event and closes the database and server, so the next test builds them again.
 */
package repository

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import api.ParticipantService
import api.TimelineService
import config.EventConfig
import db.EventDatabase
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import network.safeCall
import nu.veldezo.event_core.data.model.GpsPassing
import nu.veldezo.event_core.data.model.ListUpdate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import query.QueryDefaults
import session.SessionManager
import testing.TestServer
import util.dataOrNull
import util.errorOrNull

@RunWith(RobolectricTestRunner::class)
class ParticipantsRepositoryTest {

    private val server = TestServer()
    private val db = server.db
    private val service = server.eventApi.create(ParticipantService::class.java)

    /**
     * Runs for every test instance, before the test: the token row lets the event API accept
     * "token-1", which the session then signs in with.
     */
    init {
        server.server.state.list("tokens") += mutableMapOf<String, Any?>("token" to "token-1", "account_id" to 1)
        SessionManager.instance = SessionManager(RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE))
            .apply { signIn("token-1") }
        EventConfig.setEventId(1)
    }

    @After
    fun tearDown() {
        SessionManager.instance = null
        EventConfig.setEventId(EventConfig.NO_EVENT)
        db.close()
        server.stop()
    }

    @Test
    fun theTimelineFollowsItsNextLinkIntoTheCache() = runBlocking {
        val timeline = TimelineRepository(server.eventApi.create(TimelineService::class.java), db.timelineDao())

        val first = timeline.requestTimeline()
        val next = first.pagination?.links?.next
        // The first page holds 10 of 12 items, and its next link leads to the rest.
        assertEquals(10 to 12, first.items.size to first.pagination?.total)
        val second = timeline.requestTimeline(next)
        // The second page is the last one, so it has no next link.
        assertNull(second.pagination?.links?.next)

        val cached = valueOf(timeline.cache.observeTimeline())?.items.orEmpty()
        // The cache holds both pages back to back, in the order they were fetched.
        assertEquals(first.items + second.items, cached)
        // Newest first; the followed participants' starts and finishes are among the updates.
        assertEquals(ListUpdate.General(6, "Water and sponges at 5 km"), cached.first())
        assertEquals(listOf(6L, 2L), cached.filterIsInstance<ListUpdate.ParticipantStarted>().take(2).map { it.participant.id })
    }

    @Test
    fun resultsRunInOrderOfTimeAndTheFilterNarrowsThem() = runBlocking {
        val rankings = RankingRepository(service, db.rankingDao(), db.resultDao(), db.pageDao())

        val overall = rankings.loadResults(2, 4, emptyMap()).dataOrNull()
        // The runner who did not finish comes after the finishers.
        assertEquals(listOf(10L, 7L, 8L, 9L, 12L, 11L), overall?.data?.map { it.id })
        assertEquals(listOf(1, 2, 3, 4, 5, 6), overall?.data?.map { it.rank })
        val female = rankings.loadResults(2, 4, mapOf("gender" to "female")).dataOrNull()
        // The gender filter keeps only three of the six, in the same order.
        assertEquals(listOf(10L, 8L, 12L), female?.data?.map { it.id })
        // Each query's page is stored under its own key.
        assertEquals(female, rankings.pageDao.getPage(4, QueryDefaults.current())?.collection)
        assertEquals(overall, rankings.pageDao.getPage(4, "")?.collection)

        // This pair of arguments gives 404 instead of results.
        assertEquals(404, rankings.loadResults(2, 1, emptyMap()).errorOrNull()?.code)
    }

    @Test
    fun aGpsPassingMovesTheParticipantUpAndShowsOnTheMap() = runBlocking {
        // The tracking repository gets this live repository, so a passing it saves can be read
        // back from live.livePassingDao.
        val live = LivePassingRepository(db.livePassingDao())
        val tracking = GpsLiveTrackingRepository(service, db.gpsSessionDao(), live)
        val time = ZonedDateTime.parse("2025-05-10T10:20:00+02:00")

        // Oliver (5) had passed no loop after the start; now he is first at 5 km.
        val participant = safeCall(SavePassingAction(tracking, GpsPassing(2, 5, time))).dataOrNull()
        assertEquals(1, participant?.rank)
        // The saved passing is listed under race 1.
        assertEquals(listOf(GpsPassing(2, 5, time)), valueOf(live.livePassingDao.getByRace(1)))

        // Loop 5 belongs to another race.
        assertEquals(422, safeCall(SavePassingAction(tracking, GpsPassing(5, 5, time))).errorOrNull()?.code)
    }

    private fun <T> valueOf(data: LiveData<T>): T? {
        data.observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
        return data.value
    }
}
