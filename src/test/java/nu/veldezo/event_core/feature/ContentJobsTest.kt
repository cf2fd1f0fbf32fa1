/*
 * Drives the content screens inside a real MainActivity started into event 1, with a TestServer
 * answering the app's calls. Each test reaches its screen by a navigation id, a shortcut or a
 * click. It then waits with idleUntil for the fragment or value it expects, and checks bindings or
 * the intent the activity started. Both the server and the activity are properties, so every test
 * gets fresh ones, and stop shuts the server afterwards.
 */
package nu.veldezo.event_core.feature

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.feature.about.AboutBottomSheetFragment
import nu.veldezo.event_core.feature.article.ArticleBottomSheetFragment
import nu.veldezo.event_core.feature.article.FeaturedArticleFragment
import nu.veldezo.event_core.feature.article.GeneralArticleFragment
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogFragment
import nu.veldezo.event_core.feature.contact.ContactFragment
import nu.veldezo.event_core.feature.country_list.CountryListFragment
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.notifications.NotificationsFragment
import nu.veldezo.event_core.feature.shortcut.ShortcutDetailBottomSheetFragment
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment
import nu.veldezo.event_core.feature.splash.StartupState
import nu.veldezo.event_core.feature.sponsor.SponsorListBottomSheetFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestServer
import testing.clickShortcut
import testing.idleUntil
import testing.timelineOf

/** C1-C7 and S3 through the app: each screen hosted in MainActivity on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ContentJobsTest {
    /**
     * Properties initialise in declaration order, so the server exists before the activity below
     * is built.
     */
    private val server = TestServer()

    @After
    fun stop() = server.stop()

    /**
     * StartupState.EventApp(1) starts the activity straight into event 1. The trailing idleUntil
     * has a block that never yields a value, so it only lets startup work run before a test
     * begins.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).putExtra("extra_startup_state", StartupState.EventApp(1)))
        .setup().get().also { idleUntil(500) { null } }

    /**
     * Navigates to id with optional arguments, then waits for the fragment of type T that the
     * navigation shows.
     */
    private inline fun <reified T : Fragment> open(id: Int, args: Bundle? = null): T {
        main.navController.navigate(id, args)
        return find()
    }

    /**
     * Takes the newest child fragment of type T in the nav host, and only once its view exists, so
     * its binding can be read. The final !! turns a fragment that never appears into a failure.
     */
    private inline fun <reified T : Fragment> find(): T {
        return idleUntil {
            main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.filterIsInstance<T>().lastOrNull()?.takeIf { it.view != null }
        }!!
    }

    /**
     * Yields count once the adapter holds exactly that many rows, so any other number shows up as
     * a failed equality.
     */
    private fun rows(list: RecyclerView, count: Int) = idleUntil { list.adapter!!.itemCount.takeIf { it == count } }

    /**
     * Waits for the row at position to be bound, since the RecyclerView lays rows out after the
     * data arrives, then clicks it.
     */
    private fun click(list: RecyclerView, position: Int) = idleUntil { list.findViewHolderForAdapterPosition(position) }!!.itemView.performClick()

    @Test
    fun `C1 the article sheet loads the article's page`() {
        // A general update's article is its own page.
        val sheet = open<ArticleBottomSheetFragment>(R.id.action_global_articleBottomSheetFragment, bundleOf("articleId" to 2L))
        // lastLoadedUrl comes from Robolectric's WebView shadow, and article 2's page is the
        // expected URL.
        assertEquals("https://example.com/city-run/bag-drop", idleUntil { shadowOf(sheet.binding.web).lastLoadedUrl })
        // No screen opens the featured and general article fragments: they are hosted here.
        val featured = FeaturedArticleFragment().apply { arguments = bundleOf("articleId" to 1L) }
        val general = GeneralArticleFragment().apply { arguments = bundleOf("articleId" to 1L) }
        // commitNow adds both fragments at once, so their views exist before the wait below.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, featured).add(android.R.id.content, general).commitNow()
        val page = "https://example.com/city-run/welcome"
        // takeIf keeps waiting until both web views have loaded something; both show article 1, so
        // both hold the same page.
        assertEquals(listOf(page, page), idleUntil { listOf(featured.binding.web, general.binding.web).map { shadowOf(it).lastLoadedUrl }.takeIf { null !in it } })
    }

    @Test
    fun `C2 the about sheet names the app and its version`() {
        val sheet = open<AboutBottomSheetFragment>(R.id.aboutBottomSheetFragment)
        assertEquals(main.getString(R.string.app_name), sheet.binding.name.text.toString())
        assertEquals("Version 1.0 (1)", sheet.binding.version.text.toString())
    }

    @Test
    fun `C3 the sponsors are listed and open their link`() {
        val sheet = open<SponsorListBottomSheetFragment>(R.id.action_global_sponsorListBottomSheetFragment)
        // Two sponsor rows are expected, and the loader must be hidden once they show.
        assertEquals(2, rows(sheet.binding.content, 2))
        assertFalse(sheet.binding.loader.isShown)
        click(sheet.binding.content, 0)
        // Robolectric's activity shadow records the started intent, and its data is the first
        // sponsor's link.
        assertEquals("https://example.com/fast-shoes", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun `C4 the shortcuts are listed and a custom one opens its detail`() {
        val list = open<ShortcutListFragment>(R.id.action_global_shortcutListFragment)
        assertEquals(7, rows(list.binding.content, 7))
        assertFalse(list.binding.loader.isShown)
        // Row 0 is a custom shortcut, so clicking it opens ShortcutDetailBottomSheetFragment
        // without any explicit navigation.
        click(list.binding.content, 0)
        val detail = find<ShortcutDetailBottomSheetFragment>()
        // The title is filled after the detail loads, so an empty text keeps the wait going.
        assertEquals("Route and parking", idleUntil { detail.binding.title.text?.toString()?.takeIf { it.isNotEmpty() } })
    }

    @Test
    fun `C5 notifications refresh from the server`() {
        // timelineOf finds the timeline the activity starts on; its notifications button shows the
        // count in parentheses.
        val button = timelineOf(main).binding.notifications
        assertEquals("Notifications (2)", idleUntil { button.text.toString().takeIf { it.endsWith("(2)") } })
        button.performClick()
        val screen = find<NotificationsFragment>()
        // The count before the new row is kept, so the refresh is checked against it rather than
        // against a fixed number.
        val count = idleUntil { screen.binding.recycler.adapter!!.itemCount.takeIf { it > 0 } }!!
        // Added straight into the server's state, so only a fresh fetch can show it.
        server.server.state.list("notifications") += mutableMapOf("id" to 99L, "event_id" to 1L, "title" to "Finish", "body" to "Done", "date" to "2025-05-10T12:00:00+02:00", "read" to false)
        // Set by hand because refresh is called directly and not through a swipe; the last
        // assertion checks that the refresh turns it off.
        screen.binding.swipeRefresh.isRefreshing = true
        screen.viewModel.refresh()
        assertEquals(count + 1, rows(screen.binding.recycler, count + 1))
        // Waits for isRefreshing to become false; while it is true, takeIf yields null and the
        // wait goes on.
        assertFalse(idleUntil { screen.binding.swipeRefresh.isRefreshing.takeIf { !it } }!!)
    }

    @Test
    fun `C6 the contacts are listed and mailed`() {
        val screen = open<ContactFragment>(R.id.action_global_contactFragment)
        assertEquals(2, rows(screen.binding.recycler, 2))
        click(screen.binding.recycler, 1)
        // Row 1 is the lost-property contact, and clicking it starts a mailto intent to that
        // address.
        assertEquals("mailto:lost@cityrun.example.com", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun `C7 the event's countries come in groups that expand`() {
        // Reached through the countries shortcut on the timeline rather than by a navigation id.
        clickShortcut(main, "countries")
        val screen = find<CountryListFragment>()
        // Four rows at first; clicking the first group expands it by one row, to five.
        assertEquals(4, rows(screen.binding.recycler, 4))
        click(screen.binding.recycler, 0)
        assertEquals(5, rows(screen.binding.recycler, 5))
    }

    @Test
    fun `S3 the circuit breaker shows its message and closes`() {
        val dialog = open<CircuitBreakerDialogFragment>(R.id.circuitBreakerDialogFragment, bundleOf("message" to "Busy"))
        assertEquals("Busy", dialog.binding.message.text.toString())
        dialog.binding.close.performClick()
        // Closing the dialog pops back to the timeline, and the wait ends as soon as the
        // destination is no longer the dialog.
        assertEquals(R.id.timeline, idleUntil { main.navController.currentDestination?.id?.takeIf { it != R.id.circuitBreakerDialogFragment } })
    }
}
