/*
 * Opens the timeline of event 1 the way the launcher does. A deep link goes into SplashActivity,
 * its next started intent builds MainActivity, and timelineOf then reaches the timeline fragment.
 * The tests read the TimelineAdapter's list of header rows and updates, the participant strip's
 * adapter and the navigation controller's current destination. Loading is asynchronous, so every
 * read waits through idleUntil. Server data is changed either in init, before the activity exists,
 * or inside a test before a poll.
 */
package nu.veldezo.event_core.feature.timeline

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import badge.UnreadBadge
import java.time.Duration
import app.timeline.OpenFindParticipantsAction
import app.timeline.OpenProfileAction
import app.timeline.TimelineUpdateClickHandler
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.data.model.ButtonAction
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.data.model.TimelineHeaderComponent
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayFragment
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.SessionManager
import testing.TestServer
import testing.idleUntil
import testing.timelineOf

/** T1-T3: the timeline of event 1 as the launcher opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TimelineTest {
    /**
     * Declared before the init block and main: Kotlin runs property initialisers and init blocks
     * in textual order, so the server exists when the updates are added and before the activity
     * loads.
     */
    private val server = TestServer()

    @After
    fun stop() = server.stop()

    init {
        // Three more updates of event 1 make its timeline two pages of ten.
        val updates = server.server.state.list("updates")
        // filter and take build a separate list, so appending to updates inside forEach does not
        // alter what is iterated. Each copy keeps every field but gets a new id from nextId. The
        // eleven updates expected in T1 mean event 1 goes from eight to eleven.
        updates.filter { (it["event_id"] as Number).toLong() == 1L }.take(3)
            .forEach { updates += it.toMutableMap().apply { put("id", server.server.state.nextId("updates")) } }
    }

    /**
     * Built during construction, after init: the intent the splash starts carries the startup
     * state into MainActivity.
     */
    private val main = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN, Uri.parse("app://open?event_id=1")))
        .setup().get().let { splash -> idleUntil { shadowOf(splash).nextStartedActivity }!! }
        .let { Robolectric.buildActivity(MainActivity::class.java, it).setup().get() }

    /**
     * A getter, so the nav host's child fragments are looked up again on every use as navigation
     * changes them.
     */
    private val host get() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager

    private val timeline = timelineOf(main)

    private val adapter get() = timeline.binding.recyclerView.adapter as TimelineAdapter

    /**
     * Waits for at least one ListUpdate and returns only the updates, leaving out the header rows
     * that share the adapter list.
     */
    private fun updates() = idleUntil { adapter.currentList.filterIsInstance<ListUpdate>().takeIf { it.isNotEmpty() } }!!

    // Shows the row of [item] and clicks it.
    private fun click(item: Any) {
        // Waiting for the fragment's view first makes sure the binding is usable before the
        // RecyclerView is read.
        val list = idleUntil { timeline.view }.let { timeline.binding.recyclerView }
        // indexOf matches by equals. Scrolling first lets the row be laid out, since
        // findViewHolderForAdapterPosition gives null for rows that are off screen.
        list.scrollToPosition(adapter.currentList.indexOf(item))
        idleUntil { list.findViewHolderForAdapterPosition(adapter.currentList.indexOf(item)) }!!.itemView.performClick()
        // Idling the main looper runs the work the click posted, such as navigation, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `T1 the updates follow the strip, which offers a profile and adding participants`() {
        val updates = updates()
        assertEquals(setOf("Featured", "General", "Selfie"), updates.map { it::class.simpleName }.toSet())
        assertEquals(listOf<Any>("no_profile", "add"), timeline.participantAdapter.currentList)
        // The header: the event's intro, its buttons, then the shortcuts and the sponsors under their headers.
        val header = idleUntil { adapter.currentList.takeIf { it.any { item -> item is Sponsor } } }!!.drop(1).takeWhile { it !is ListUpdate }
        assertEquals(listOf("Event", "Button", "Button", "Button", "UpdateHeaderType", "ListShortcut", "ListShortcut", "ListShortcut", "ListShortcut", "ListShortcut", "ListShortcut", "ListShortcut", "UpdateHeaderType", "Sponsor", "Sponsor"),
            header.map { it::class.simpleName })
        // The refresh ends after the live-tracking poll's pause, with the unread count on the badge.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // takeIf yields false only once refreshing has stopped and null while it runs, so
        // idleUntil waits for the end and assertFalse checks the value.
        assertFalse(idleUntil { timeline.binding.swipeRefresh.isRefreshing.takeIf { !it } }!!)
        assertEquals(2, UnreadBadge.instance.count.value)
        // The first page holds ten; reaching its end brings the second page's one.
        timeline.binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
        // Scrolling to the last row loads the next page: ten plus the one left over is eleven.
        assertEquals(11, idleUntil { updates().size.takeIf { it > 10 } })
        // A pull to refresh brings back the first page, and its end the second again.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(timeline.binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // After the refresh the list holds only the first page again: ten updates.
        idleUntil { updates().size.takeIf { it == 10 } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        timeline.binding.recyclerView.scrollToPosition(0)
        // The lambda always returns null, so this call only lets up to 100 of idle time pass while
        // the list sits at the top. The next scroll to the end then reaches it anew.
        idleUntil(100) { null }
        timeline.binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
        assertEquals(11, idleUntil { updates().size.takeIf { it > 10 } })
    }

    @Test
    fun `T1 after signing in, the poll puts the profile first in the strip`() {
        // Adds a token row for account 1, so the server accepts the session that signIn("t1")
        // opens.
        server.server.state.list("tokens") += mutableMapOf<String, Any?>("token" to "t1", "account_id" to 1)
        SessionManager.instance!!.signIn("t1")
        // Setting pollEvents asks for a poll at once, which reloads the strip with the signed-in
        // profile.
        timeline.viewModel.pollEvents.value = true
        val strip = idleUntil { timeline.participantAdapter.currentList.takeIf { it.firstOrNull() is Profile } }!!
        assertEquals("add", strip.last())
        assertFalse("no_profile" in strip)
    }

    @Test
    fun `T2 the handlers lead where they say`() {
        val featured = updates().filterIsInstance<ListUpdate.Featured>().first()
        // Pairs each action with the destination it must reach. The loop pops back to the timeline
        // after each one, so every action starts from the same screen.
        val clicks = listOf(
            { TimelineUpdateClickHandler(timeline)(featured) } to R.id.articleBottomSheetFragment,
            { OpenFindParticipantsAction(timeline)() } to R.id.findParticipantsFragment,
            { OpenProfileAction(timeline)() } to R.id.profile,
            { timeline.view!!.findViewById<android.view.View>(R.id.following_button)!!.performClick() } to R.id.followingFragment,
            { click(TimelineHeaderComponent.Button(ButtonAction.SELFIE, null)) } to R.id.selfie,
            { click(UpdateHeaderType.PARTNERS) } to R.id.sponsorListBottomSheetFragment,
        )
        for ((click, destination) in clicks) {
            click()
            assertEquals(destination, main.navController.currentDestination?.id)
            // inclusive = false keeps the timeline itself on the back stack.
            main.navController.popBackStack(R.id.timeline, false)
        }
        // A sponsor's link and the registration button's url open in the browser.
        click(adapter.currentList.first { it is Sponsor })
        // The sponsor's click starts a browser intent, and its data string is the sponsor's link.
        assertEquals("https://example.com/fast-shoes", shadowOf(main).nextStartedActivity.dataString)
        click(adapter.currentList.first { it is TimelineHeaderComponent.Button && it.action == ButtonAction.REGISTRATION })
        assertEquals("https://example.com/city-run/register", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun `T3 the intro overlay shows the event's timeline intro`() {
        // Clicking the Event row of the header opens the image overlay in the nav host.
        click(idleUntil { adapter.currentList.firstOrNull { it is Event } }!!)
        // takeIf waits until the overlay's view exists, so its binding can be read.
        val overlay = idleUntil { host.fragments.filterIsInstance<ImageOverlayFragment>().firstOrNull()?.takeIf { it.view != null } }!!
        assertEquals("Welcome to the City Run", idleUntil { overlay.binding.title.text?.toString()?.takeIf { it.isNotEmpty() } })
    }
}
