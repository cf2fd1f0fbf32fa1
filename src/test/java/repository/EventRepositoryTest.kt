/*
 * Runs EventRepository and RaceRepository against the in-process server and its in-memory cache,
 * covering fetching and caching single events, paging through the event list, searching it, and
 * refreshing races. The event selected in EventConfig limits which races can be found, so tearDown
 * resets it to NO_EVENT along with closing the database and stopping the server.
 */
package repository

import android.os.Looper
import androidx.lifecycle.LiveData
import api.EventService
import config.EventConfig
import db.EventDatabase
import filter.EventFilter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestServer
import util.dataOrNull
import util.errorOrNull

@RunWith(RobolectricTestRunner::class)
class EventRepositoryTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own server and database.
     * The server must come first because the fields below read from it.
     */
    private val server = TestServer()
    private val db = server.db
    private val service = server.eventApi.create(EventService::class.java)
    private val events = EventRepository(service, db.eventDao())

    @After
    fun tearDown() {
        EventConfig.setEventId(EventConfig.NO_EVENT)
        db.close()
        server.stop()
    }

    @Test
    fun aFetchedEventIsCachedAndAnUnknownOneIsNotFound() = runBlocking {
        assertEquals(1L, events.fetchEvent(1).dataOrNull()?.id)
        // The fetch also filled the cache, and the event's countries keep the order the server
        // sent them in.
        assertEquals(listOf("NL", "BE", "DE", "GB"), events.getCachedEvent(1)?.countries?.map { it.countryCode })

        assertEquals(404, events.fetchEvent(99).errorOrNull()?.code)
        // An unknown event gives 404 and leaves nothing cached.
        assertNull(events.getCachedEvent(99))
    }

    @Test
    fun pagesFollowTheNextLinkAndTheQueryNarrowsTheSearch() = runBlocking {
        // The server already holds 2 events, so 23 more make 25 in all: a first page of 20, a
        // second of 5, and an empty page after that.
        repeat(23) { i ->
            server.server.state.list("events") += mutableMapOf<String, Any?>("id" to 100 + i, "name" to "Park Run $i", "date" to "2026-01-01")
        }

        val first = events.events(null, null, null)
        val second = events.events(null, null, first.pagination)
        assertEquals(25, first.pagination?.total)
        assertEquals(20 to 5, first.items.size to second.items.size)
        assertEquals(25, (first.items + second.items).map { it.id }.distinct().size)
        // Passing the last page's pagination gives no further items.
        assertEquals(0, events.events(null, null, second.pagination).items.size)

        assertEquals(listOf(1L), events.events("city", EventFilter("city"), null).items.map { it.id })
    }

    @Test
    fun aRefreshedRaceBringsItsPoisAndOnlyRacesOfTheEventAreFound() = runBlocking {
        // This must be set before the race calls, because a race is found only when it belongs to
        // the selected event.
        EventConfig.setEventId(1)
        val races = RaceRepository(service, db.raceDao(), db.poiDao())

        races.refreshRace(1)
        assertEquals(3, valueOf(races.getRace(1))?.timingLoops?.size)
        assertEquals(listOf("Toilets", "Water point", "Water point", "First aid"), valueOf(races.poiDao.getPois(1, 1))?.map { it.name })

        // Race 3 belongs to event 2.
        assertEquals(404, races.refreshRace(3).errorOrNull()?.code)
    }

    /**
     * LiveData computes only while it has an observer, so one is attached and the main looper is
     * idled to deliver pending posts before the value is read.
     */
    private fun <T> valueOf(data: LiveData<T>): T? {
        data.observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
        return data.value
    }
}
