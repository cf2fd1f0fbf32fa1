/*
 * Drives the event choice screens, each in a MainActivity started into event 1, with a TestServer
 * answering the app's requests. open builds a fresh activity on every call, enters the nested
 * event graph when the target lies inside it, and returns the activity together with the
 * destination's fragment. addEvents grows the server's event list so that paging shows: 20 events
 * on the first page and the rest on the next. Tests then act on bindings, view models and
 * adapters, and wait with idleUntil for the expected counts, ids and texts.
 */
package nu.veldezo.event_core.feature.events_search

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import com.mylaps.eventapp.fivekeasd.R
import db.ParticipantEntity
import di.AppComponent
import java.net.URL
import java.time.Duration
import listeners.ResultClickListener
import nu.veldezo.event_core.EventApplication
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment
import nu.veldezo.event_core.feature.events_list.EventsListFragment
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment
import nu.veldezo.event_core.feature.explore.ExploreFragment
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment
import nu.veldezo.event_core.feature.splash.StartupState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import preferences.Preferences
import testing.TestServer
import testing.clickShortcut
import testing.idleUntil

/** E1-E4 through the app: each screen hosted in MainActivity on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class EventsJobsTest {
    /**
     * New for each test; stop shuts it down afterwards.
     */
    private val server = TestServer()

    @After
    fun stop() = server.stop()

    /** 23 more events, dated after the seeded two, so that the events come in two pages. */
    private fun addEvents() = server.server.state.list("events")
        .addAll((3L..25L).map { mutableMapOf("id" to it, "name" to "Trail $it", "date" to if (it == 25L) "2099-01-01" else "2026-01-01") })

    /**
     * Every call builds its own activity, so screens opened earlier in the same test stay behind
     * on their own activity.
     */
    private fun open(id: Int, args: Bundle? = null): Pair<MainActivity, Fragment> {
        val intent = Intent(Intent.ACTION_MAIN).putExtra("extra_startup_state", StartupState.EventApp(1))
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The block never yields a value, so this only lets startup work run before navigating.
        idleUntil(500) { null }
        // The event choice screens sit in the nested graph "event": it is entered first.
        if (main.navController.graph.findNode(id) == null) main.navController.navigate(R.id.event)
        main.navController.navigate(id, args)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The last child fragment is taken only once the current destination is id, so a fragment
        // that is still leaving is never returned.
        return main to idleUntil { host.childFragmentManager.fragments.lastOrNull()?.takeIf { main.navController.currentDestination?.id == id } }!!
    }

    @Test
    fun `E1 a typed query narrows the search results and a result opens`() {
        // Ids 3 to 25 plus the two seeded events make 25, which is a first page of 20 and a second
        // of 5.
        addEvents()
        val (main, screen) = open(R.id.searchEventsFragment)
        screen as SearchEventsFragment
        // The first page shows 20 of the 25 events, and loadNextPage brings the other five.
        assertEquals(20, idleUntil { screen.searchAdapter?.itemCount?.takeIf { it == 20 } })
        screen.viewModel.loadNextPage()
        assertEquals(25, idleUntil { screen.searchAdapter?.itemCount?.takeIf { it == 25 } })
        screen.binding.scrollToTopButton.performClick()
        // Only event 2 matches lake.
        screen.binding.searchBarInput.setText("lake")
        assertEquals(listOf(2L), idleUntil { screen.viewModel.events.value?.map { it.id }?.takeIf { it.size == 1 } })
        // Reloading while the query is set still gives the single match, so a refresh keeps the
        // query.
        screen.binding.swipeRefresh.isRefreshing = true
        screen.viewModel.loadEvents()
        assertEquals(listOf(2L), idleUntil { screen.viewModel.events.value?.map { it.id }?.takeIf { it.size == 1 } })
        // Calls the click listener as a row would with the first result; choosing an event leaves
        // search for the timeline.
        ResultClickListener(screen)(screen.viewModel.events.value!!.first())
        assertEquals(R.id.timeline, idleUntil { main.navController.currentDestination?.id?.takeIf { it != R.id.searchEventsFragment } })
    }

    @Test
    fun `E2 events list, overview, explore and saved events show the events`() {
        val list = open(R.id.eventsListFragment).second as EventsListFragment
        assertEquals(2, idleUntil { list.eventsAdapter.itemCount.takeIf { it == 2 } })
        val overview = open(R.id.eventsOverviewFragment).second as EventsOverviewFragment
        assertEquals(2, idleUntil { overview.viewModel.events.value?.size?.takeIf { it == 2 } })
        // A fresh activity on the timeline, where the explore shortcut is clicked.
        val main = open(R.id.timeline).first
        clickShortcut(main, "explore")
        val explore = idleUntil { main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.lastOrNull() as? ExploreFragment }!!
        assertEquals(2, idleUntil { explore.raceAdapter?.itemCount?.takeIf { it == 2 } })
        // Explore shows one header above its two rows.
        assertEquals(1, idleUntil { explore.headerAdapter.itemCount.takeIf { it == 1 } })
        val saved = open(R.id.savedEventsFragment).second as SavedEventsFragment
        assertEquals("2 saved events", idleUntil { saved.binding.amountText.text?.toString()?.takeIf { it.isNotEmpty() } })
        // Two pages: the end of the first brings the second, also after a refresh.
        addEvents()
        val more = open(R.id.eventsListFragment).second as EventsListFragment
        idleUntil { more.eventsAdapter.itemCount.takeIf { it == 20 } }
        // Scrolling to index 19, the last row of the first page, is what brings the second page.
        more.binding.recycler.scrollToPosition(19)
        idleUntil { more.eventsAdapter.itemCount.takeIf { it == 25 } }
        more.viewModel.refresh()
        // After a refresh the view model holds only the first 20 again, and the adapter then
        // reaches 25 as the next page follows once more.
        idleUntil { more.viewModel.events.value?.size?.takeIf { it == 20 } }
        assertEquals(25, idleUntil { more.eventsAdapter.itemCount.takeIf { it == 25 } })
    }

    @Test
    fun `E3 the filter and the query reload the map's events and count, keeping the preselected event`() {
        addEvents()
        // eventId 1 is the preselected event, which stays in the results through every reload
        // below.
        val (main, screen) = open(R.id.eventsFilterMapFragment, Bundle().apply { putLong("eventId", 1) })
        val map = screen as EventsFilterMapFragment
        // The count text starts with the full total of 25, while the map's view holds only the
        // first page of 20.
        assertEquals("25", idleUntil { map.binding.resultCount.text?.toString()?.takeIf { it.startsWith("25") } }?.take(2))
        assertEquals(20, map.viewModel.eventsView.value?.size)
        map.viewModel.loadNextPage()
        assertEquals(25, idleUntil { map.viewModel.eventsView.value?.size?.takeIf { it == 25 } })
        // A query typed while the one before it loads replaces it: that load answers after the second starts.
        map.binding.searchInput.setText("trail")
        // 500 ms of looper time lets the load for trail begin before lake is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        map.binding.searchInput.setText("lake")
        // Advancing the clock and idling again lets the lake load start and both loads answer.
        ShadowSystemClock.advanceBy(Duration.ofMillis(500))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Event 2 matches lake and event 1 stays as the preselected event, in that order.
        assertEquals(listOf(2L, 1L), idleUntil { map.viewModel.eventsView.value?.map { it.id }?.takeIf { it == listOf(2L, 1L) } })
        assertEquals("2", idleUntil { map.binding.resultCount.text?.toString()?.takeIf { it.startsWith("2") } }?.take(1))
        // Waits a further span and checks again, so a late trail answer has not overwritten the
        // lake results.
        idleUntil(300) { null }
        assertEquals(listOf(2L, 1L), map.viewModel.eventsView.value?.map { it.id })
        // The filter sheet applies its query, closes, and the map reloads with it.
        map.binding.filterButton.performClick()
        val sheet = idleUntil { main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.lastOrNull() as? EventFilterBottomSheetFragment }!!
        sheet.binding.queryInput.setText("city")
        sheet.binding.applyButton.performClick()
        assertEquals(listOf(1L), idleUntil { map.viewModel.eventsView.value?.map { it.id }?.takeIf { it == listOf(1L) } })
        // Applying closes the sheet and returns to the map.
        assertEquals(R.id.eventsFilterMapFragment, main.navController.currentDestination?.id)
        // "Upcoming" keeps the events from today on, and the filter is kept as JSON.
        map.binding.filterButton.performClick()
        val upcoming = idleUntil { main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.lastOrNull() as? EventFilterBottomSheetFragment }!!
        // The query is cleared so that only the Upcoming choice narrows the events.
        upcoming.binding.queryInput.setText("")
        upcoming.binding.upcomingCheck.isChecked = true
        upcoming.binding.applyButton.performClick()
        // Of the added events only 25 is dated ahead; event 1 is kept as the preselected event,
        // and event 2 drops out.
        assertEquals(listOf(25L, 1L), idleUntil { map.viewModel.eventsView.value?.map { it.id }?.takeIf { it.size == 2 } })
        // The filter is stored as JSON under event_filter, with isPreset true for the Upcoming
        // choice.
        assertTrue(Preferences.defaultPreferences.getString("event_filter", null)!!.contains("\"isPreset\":true"))
    }

    @Test
    fun `E4 the event detail sheet shows the event, its races and the followed participants`() {
        val app = RuntimeEnvironment.getApplication() as EventApplication
        // Takes the app's own participant repository from the application's component, so the row
        // goes into the database the sheet reads.
        val participants = (app.generatedComponent() as AppComponent).participantRepositoryProvider.get()
        val runner = server.moshi.adapter(Participant::class.java)
            .fromJson(URL("${server.server.baseUrl}event/participants/1").readText())!!
        // Inserted on another thread and joined, so the row exists before the sheet opens.
        Thread { participants.participantDao.insert(ParticipantEntity(1, 1, 1, true, runner)) }.apply { start(); join() }
        val sheet = open(R.id.eventDetailBottomSheetFragment, Bundle().apply { putLong("id", 1) }).second
            as EventDetailBottomSheetFragment
        assertEquals("City Run", idleUntil { sheet.binding.title.text?.toString()?.takeIf { it == "City Run" } })
        assertEquals(2, idleUntil { sheet.raceAdapter?.itemCount?.takeIf { it == 2 } })
        // The participant stored above is the single row in the following list.
        assertEquals(1, idleUntil { sheet.followingAdapter.itemCount.takeIf { it == 1 } })
    }
}
