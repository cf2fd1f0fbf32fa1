/*
 * Exercises the tracking screens hosted in MainActivity, and the two loop finders on their own.
 * open builds MainActivity directly with StartupState.EventApp(1), lets it settle and navigates.
 * find waits for the newest fragment of a type with a created view in the nav host. runnerAtStart
 * prepares shared state: a token for account 1 and a signed-in session, event 1 in EventConfig, a
 * refreshed profile, the GPS_TRACKING flag, location permission and a fix at the Start loop's
 * coordinates. FeatureFlags is global, so stop removes the flag after each test. The last two
 * tests call findLoop with fixed loops and times.
 */
package nu.veldezo.event_core.feature.tracking

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.gms.location.LocationResult
import com.mylaps.eventapp.fivekeasd.R
import di.AppComponent
import app.gps.tracking.DistanceLoopFinder
import app.gps.tracking.TimelineLoopFinder
import com.google.android.gms.maps.model.Marker
import java.time.Duration
import java.time.ZonedDateTime
import android.os.Looper
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.data.model.TimingLoopType
import nu.veldezo.event_core.feature.program.ProgramBottomSheetFragment
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment
import nu.veldezo.event_core.feature.timetable.TimetableFragment
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment
import nu.veldezo.event_core.gps_tracking.LastGpsPassing
import features.FeatureFlags
import config.EventConfig
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.EventApplication
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.splash.StartupState
import nu.veldezo.event_core.global.Feature
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.SessionManager
import org.robolectric.shadows.ShadowDialog
import testing.TestServer
import testing.clickShortcut
import testing.idleUntil

/** G1-G4 through the app: the tracking screens hosted in MainActivity on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TrackingJobsTest {
    private val server = TestServer()
    /**
     * Cast to EventApplication so runnerAtStart can reach the generated AppComponent.
     */
    private val app = RuntimeEnvironment.getApplication() as EventApplication

    @After
    fun stop() {
        // enabledFeatures outlives a test, so the flag that runnerAtStart adds is taken away here,
        // before the server stops.
        FeatureFlags.enabledFeatures -= Feature.GPS_TRACKING
        server.stop()
    }

    /**
     * With a null id the activity stays on its start destination, as G4 needs.
     */
    private fun open(id: Int?, args: android.os.Bundle? = null): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).putExtra("extra_startup_state", StartupState.EventApp(1))
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The lambda always returns null, so this only idles up to 500 to let startup finish
        // before navigating.
        idleUntil(500) { null }
        id?.let { main.navController.navigate(it, args) }
        return main
    }

    /**
     * Reified so filterIsInstance can filter by T. lastOrNull takes the newest such fragment, and
     * the view check waits until it is created.
     */
    private inline fun <reified T : Fragment> MainActivity.find(): T = idleUntil {
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.filterIsInstance<T>().lastOrNull()?.takeIf { it.view != null }
    }!!

    /** Lets the map's debounced sources through. */
    private fun tick() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /**
     * The 20 m accuracy is the margin the distance finder's miss rule is tested against; the time
     * is now.
     */
    private fun location(lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lng; accuracy = 20f; time = System.currentTimeMillis()
    }

    /** The seeded runner of race 1 signed in, GPS tracking on, the device at the start. */
    private fun runnerAtStart() {
        server.server.state.list("tokens") += mutableMapOf<String, Any?>("token" to "token-1", "account_id" to 1)
        SessionManager.instance!!.signIn("token-1")
        EventConfig.setEventId(1)
        (app.generatedComponent() as AppComponent).profileRepositoryProvider.get().let { repo -> Thread { runBlocking { repo.refreshProfile() } }.apply { start(); join() } }
        FeatureFlags.enabledFeatures += Feature.GPS_TRACKING
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The fix lies on the Start loop's coordinates in loops, which G2 relies on when it
        // expects a start passing.
        shadowOf(manager).simulateLocation(location(52.0907, 5.1214))
    }

    @Test
    fun `G1 the map shows the race, its loops and POIs, the GPS button, the intro once`() {
        runnerAtStart()
        val main = open(R.id.tracking, bundleOf("raceId" to 1L))
        val screen = main.find<TrackingMapFragment>()
        // The first visit for an event moves on to the intro overlay, so the wait returns the
        // first destination other than the map.
        assertEquals(R.id.imageOverlayFragment, idleUntil { main.navController.currentDestination?.id?.takeIf { it != R.id.tracking_map } })
        main.navController.popBackStack()
        var map: GoogleMap? = null
        // The map arrives through the callback once ready, so the idleUntil below reads it through
        // the nullable var.
        screen.binding.map.getFragment<SupportMapFragment>().getMapAsync { map = it }
        // One route; markers for the 3 loops, and the 7 POIs (loops included).
        assertEquals(7, idleUntil { screen.viewModel.trackingMapState.value?.pois?.size?.takeIf { it == 7 } })
        // tick() runs inside the wait so the debounced sources emit. Ten markers are the three
        // loops plus the seven POIs.
        assertEquals(1 to 10, idleUntil { tick(); map?.let { it.polylines.size to it.markers.size }?.takeIf { it.second == 10 } })
        // dropLast(1) cuts the clock's last, still changing digit, so the text can be compared
        // exactly.
        assertEquals("Start GPS tracking (10.1 km to the finish) · 00:0", idleUntil { screen.binding.gpsStartButton.text?.toString()?.takeIf { "km" in it }?.dropLast(1) })
        assertTrue(screen.binding.gpsStartButton.isShown)
        // The intro is shown once per event.
        val again = open(R.id.tracking, bundleOf("raceId" to 1L))
        again.find<TrackingMapFragment>()
        assertEquals(R.id.tracking_map, again.navController.currentDestination?.id)
    }

    @Test
    fun `G2 GPS tracking asks, starts, finds the start and sends it`() {
        runnerAtStart()
        // With permission denied, the first click must ask for it.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = open(R.id.tracking, bundleOf("raceId" to 1L))
        val screen = main.find<TrackingMapFragment>()
        val button = idleUntil { screen.binding.gpsStartButton.takeIf { it.isShown } }!!
        button.performClick()
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).lastRequestedPermission.requestedPermissions.single())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // Location switched off makes the second click show a dialog instead of starting.
        manager.setLocationEnabled(false)
        button.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        manager.setLocationEnabled(true)
        button.performClick()
        // The third click starts GpsTrackingService. Robolectric only records the intent, so the
        // service is built from it by hand.
        val intent = idleUntil { shadowOf(app).nextStartedService }!!
        val service = Robolectric.buildService(GpsTrackingService::class.java, intent).create().startCommand(0, 1).get()
        // A DistanceLoopFinder is expected for this race.
        assertTrue(service.loopFinder is DistanceLoopFinder)
        // Find participants hides while the own session runs.
        assertFalse(idleUntil { screen.binding.findParticipantsButton.isShown.takeIf { !it } }!!)
        // The test stands in for the fused provider, which Robolectric does not serve.
        service.locationCallback.onLocationResult(LocationResult.create(listOf(location(52.0907, 5.1214))))
        // A lambda so the participant's passings are read from the server again on every poll.
        val passings = { server.server.state.find("participants", 1L)!!["passings"] as List<*> }
        // The passing sent last must be for loop 1, the Start.
        assertEquals(1L, idleUntil { ((passings().last() as Map<*, *>)["timing_loop_id"] as Number).toLong().takeIf { it == 1L } })
        // The passing comes back from the cache onto the map as the runner's marker at the start.
        assertEquals(loops[0].latLng(), idleUntil { tick(); (screen.viewModel.markers[1L] as? Marker)?.position })
    }

    @Test
    fun `G3 the race sheet and the race list`() {
        runnerAtStart()
        val main = open(R.id.tracking, bundleOf("raceId" to 1L))
        val screen = main.find<TrackingMapFragment>()
        // The intro overlay is dismissed first, so the race info button is reachable.
        idleUntil { main.navController.currentDestination?.id?.takeIf { it == R.id.imageOverlayFragment } }
        main.navController.popBackStack()
        screen.binding.raceInfoButton.performClick()
        val detail = main.find<RaceDetailBottomSheetFragment>()
        assertEquals("10 km", idleUntil { detail.binding.title.text?.toString()?.takeIf { it.isNotEmpty() } })
        // The wait returns the POI list only when all four have distances. The rounded kilometres
        // 0, 3, 7 and 10 are checked next.
        val items = idleUntil { detail.poiAdapter.currentList.takeIf { list -> list.size == 4 && list.all { it.metres != null } } }!!
        assertEquals(listOf(0, 3, 7, 10), items.map { Math.round(it.metres!! / 1000) })
        main.navController.popBackStack(R.id.tracking_map, false)
        screen.binding.raceButton.performClick()
        val list = main.find<RaceListBottomSheetFragment>()
        assertEquals(2, idleUntil { list.raceListAdapter.itemCount.takeIf { it == 2 } })
        // The race opened in the arguments is marked active.
        assertEquals(1L, list.raceListAdapter.activeRaceId)
        list.binding.recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Clicking the second race swaps the loops. Checking it[1] != "5 km" waits until race 1's
        // loops are gone, and the GPS button then hides.
        assertEquals(listOf("Start", "2.5 km", "Finish"), idleUntil { screen.viewModel.raceLoops.value?.map { it.name }?.takeIf { it.size == 3 && it[1] != "5 km" } })
        assertFalse(idleUntil { screen.binding.gpsStartButton.isShown.takeIf { !it } }!!)
    }

    @Test
    fun `G4 the timetable with its routes and the program`() {
        // No runner is signed in here; only the event id is set.
        EventConfig.setEventId(1)
        val main = open(null)
        clickShortcut(main, "timetable")
        // The first visit waits until routes are drawn, so the second opens with races already
        // stored.
        idleUntil { main.find<TimetableFragment>().googleMap?.polylines?.takeIf { it.isNotEmpty() } }
        // Opened again, the stored races are drawn, then the refreshed ones over them: each route and loop stays once.
        main.navController.popBackStack()
        clickShortcut(main, "timetable")
        val timetable = main.find<TimetableFragment>()
        assertEquals(4, idleUntil { timetable.binding.recycler.adapter!!.itemCount.takeIf { it == 4 } })
        // Stored races are drawn first and refreshed ones later. The counts are read again after
        // idling up to 1000 to show the refresh added no duplicate routes or markers.
        assertEquals(2 to 6, idleUntil { timetable.googleMap?.let { it.polylines.size to it.markers.size }?.takeIf { it.first == 2 } })
        idleUntil(1000) { null }
        assertEquals(2 to 6, timetable.googleMap!!.let { it.polylines.size to it.markers.size })
        assertTrue(timetable.binding.mapCard.isShown)
        main.navController.navigate(R.id.programBottomSheetFragment)
        val program = main.find<ProgramBottomSheetFragment>()
        assertEquals(2, idleUntil { program.adapter?.itemCount?.takeIf { it == 2 } })
        assertTrue(program.binding.content.isShown)
    }

    /**
     * A fixed reference time; each last passing is dated back from it.
     */
    private val time = ZonedDateTime.parse("2025-05-10T10:00:00Z")
    /**
     * Loops 5000 m apart along a line of equal latitude, with start, split and finish types.
     */
    private val loops = listOf(
        TimingLoop(1, "Start", TimingLoopType.START, 52.0907, 5.1214, 0.0, 0),
        TimingLoop(2, "5 km", TimingLoopType.SPLIT, 52.0907, 5.1949, 5000.0, 5),
        TimingLoop(3, "Finish", TimingLoopType.FINISH, 52.0907, 5.2684, 10000.0, 10),
    )
    /**
     * A last passing at loops[loop], dated minutes before time.
     */
    private fun after(loop: Int, minutes: Long) = LastGpsPassing(loops[loop], time.minusMinutes(minutes))

    @Test
    fun `the distance finder's rules`() {
        val finder = DistanceLoopFinder(Sport.RUNNING, loops)
        val here = location(0.0, 0.0)
        // An empty last passing at distance 0 finds the Start.
        assertEquals(loops[0], finder.findLoop(here, time, LastGpsPassing(), 0.0))
        // 5 m past the split, 25 minutes after the start, counts as a passing.
        assertEquals(loops[1], finder.findLoop(here, time, after(0, 25), 5005.0))
        // Missed: 15 m past the loop with 20 m accuracy.
        assertNull(finder.findLoop(here, time, after(0, 25), 5015.0))
        // 300 and 400 m past the finish still give the finish, even after a finish passing one
        // minute before.
        assertEquals(loops[2], finder.findLoop(here, time, after(1, 25), 10300.0))
        assertEquals(loops[2], finder.findLoop(here, time, after(2, 1), 10400.0))
        // 5 km in 5 minutes is too fast to run.
        assertNull(finder.findLoop(here, time, after(0, 5), 5000.0))
    }

    @Test
    fun `the timeline finder's rules`() {
        // Loops about 100 m apart, found with 150 m accuracy.
        val near = loops.mapIndexed { i, loop -> loop.copy(longitude = 5.1214 + i * 0.0015, distance = i * 100.0, routeIndex = i) }
        // The route here is made of the three loop points themselves.
        val finder = TimelineLoopFinder(Sport.RUNNING, (0..2).map { near[it].latLng() }, near)
        val at = { i: Int -> location(52.0907, near[i].longitude).apply { accuracy = 150f } }
        val after = { i: Int, seconds: Long -> LastGpsPassing(near[i], time.minusSeconds(seconds)) }
        assertEquals(near[1], finder.findLoop(at(1), time, after(0, 60), 0.0))
        // Adding 0.01 degrees of latitude moves about 1.1 km north, far outside the 150 m
        // accuracy, so no loop is found.
        assertNull(finder.findLoop(at(1).apply { latitude += 0.01 }, time, after(0, 60), 0.0))
        assertEquals(near[2], finder.findLoop(at(2), time, after(1, 60), 0.0))
        // Standing at the loop already passed still gives that loop.
        assertEquals(near[2], finder.findLoop(at(2), time, after(2, 60), 0.0))
        // 100 m in a second is too fast to run.
        assertNull(finder.findLoop(at(1), time, after(0, 1), 0.0))
    }
}
