/*
 * Drives the participant screens in one MainActivity per test, signed in through a seeded token,
 * with a TestServer answering and recording follows. open creates the activity lazily on first
 * use, after signing in, and every call then navigates and waits for the destination's fragment.
 * Later opens in the same test reuse that activity and its back stack. Helpers wait for rows, read
 * participant ids from a ListAdapter's current list and read the server's follows, so each check
 * compares what the screen shows with what the server holds.
 */
package nu.veldezo.event_core.feature.participants

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ScreenObserver
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.mylaps.eventapp.fivekeasd.R
import java.time.Duration
import java.time.OffsetDateTime
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.following.FollowingFragment
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.feature.participant_detail.before.ParticipantDetailBeforeFragment
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment
import nu.veldezo.event_core.feature.race_finish.RaceFinishDialogFragment
import nu.veldezo.event_core.feature.share_result.ShareResultFragment
import nu.veldezo.event_core.feature.splash.StartupState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.SessionManager
import testing.TestServer
import testing.idleUntil
import testing.shownIn

/** P1-P7 through the app, signed in as runner 1 of event 1, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ParticipantsJobsTest {
    private val server = TestServer()
    /**
     * Set on the first open and reused by later ones, so a test can chain screens on one back
     * stack.
     */
    private lateinit var main: MainActivity
    private val detail = R.id.participantDetailBottomSheetFragment

    @After
    fun stop() {
        // The ?. skips signing out when no session manager exists.
        SessionManager.instance?.signOut(false)
        server.stop()
    }

    /**
     * The server's state holds untyped values, so each participant_id is read as a Number before
     * being turned into a Long.
     */
    private fun follows() = server.server.state.list("follows").map { (it["participant_id"] as Number).toLong() }

    private fun <T : Fragment> open(id: Int, args: Bundle? = null): T {
        // Signing in comes before the activity is built, so it starts with the session; the !!
        // requires SessionManager.instance to exist already.
        if (!::main.isInitialized) {
            server.server.state.list("tokens") += mutableMapOf<String, Any?>("token" to "token-1", "account_id" to 1)
            SessionManager.instance!!.signIn("token-1")
            val intent = Intent(Intent.ACTION_MAIN).putExtra("extra_startup_state", StartupState.EventApp(1))
            main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        }
        main.navController.navigate(id, args)
        return shown(id)
    }

    private fun <T : Fragment> shown(id: Int): T = shownIn(main, id)

    /**
     * The first child of type T whose view exists; the sheet hosts one child for each race state.
     */
    private inline fun <reified T : Fragment> child(sheet: Fragment) =
        idleUntil { sheet.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.takeIf { it.view != null } }!!

    private fun click(list: RecyclerView, position: Int) = idleUntil { list.findViewHolderForAdapterPosition(position) }!!.itemView.performClick()

    /**
     * The current list may hold items that are not participants, so only Participant entries
     * count, and the ids come back once exactly size of them are present.
     */
    private fun ids(list: RecyclerView, size: Int) = idleUntil {
        (list.adapter as ListAdapter<*, *>).currentList.filterIsInstance<Participant>().map { it.id }.takeIf { it.size == size }
    }

    @Test
    fun `P1 the race picker narrows the participants and one opens`() {
        val screen = open<FindParticipantsFragment>(R.id.findParticipantsFragment)
        // Twelve participants across three races; picker row 2 narrows the list to race 2's six,
        // ids 7 to 12.
        assertEquals(12, ids(screen.binding.recyclerView, 12)?.size)
        assertEquals(3, idleUntil { screen.raceAdapter.itemCount.takeIf { it == 3 } })
        click(screen.binding.racePicker, 2)
        assertEquals((7L..12L).toSet(), ids(screen.binding.recyclerView, 6)?.toSet())
        click(screen.binding.recyclerView, 0)
        shown<Fragment>(detail)
    }

    @Test
    fun `P2 three letters search, an empty query resets, the next page follows and a result opens`() {
        (21L..35L).forEach { server.server.state.list("participants") += mutableMapOf("id" to it, "race_id" to 1, "first_name" to "Extra", "last_name" to "R$it") }
        val screen = open<SearchParticipantsFragment>(R.id.searchParticipantsFragment)
        val list = screen.binding.recyclerView
        // The first page holds 20 rows; scrolling to position 20 loads more, up to 27.
        ids(list, 20)
        list.scrollToPosition(20)
        assertEquals(27, ids(list, 27)?.size)
        // Two letters are too few to search; de vr, with more letters, narrows the list to
        // participant 2.
        screen.binding.searchBar.setText("de")
        screen.binding.searchBar.setText("de vr")
        assertEquals(listOf(2L), ids(list, 1))
        // An empty query resets the list to the first page of 20.
        screen.binding.searchBar.setText("")
        assertEquals(20, ids(list, 20)?.size)
        screen.binding.searchBar.setText("de vr")
        ids(list, 1)
        click(list, 0)
        // The clicked participant's id reaches the sheet through its navigation args.
        assertEquals(2L, shown<ParticipantDetailBottomSheetFragment>(detail).args.participantId)
    }

    @Test
    fun `P3 the following list shows the followed participants`() {
        // Compared as a set, so the order of the followed rows does not matter.
        assertEquals(setOf(2L, 6L, 8L), ids(open<FollowingFragment>(R.id.followingFragment).binding.recyclerView, 3)?.toSet())
    }

    @Test
    fun `P4 a wrong pin code clears, a right one follows and opens its participant`() {
        val screen = open<FollowPinCodeFragment>(R.id.followPinCodeFragment)
        screen.binding.pinInput.setText("1111")
        // A wrong pin empties the view model's digits, so the wait is for an empty string.
        assertEquals("", idleUntil { screen.viewModel.pinCode.value?.takeIf { it.isEmpty() } })
        // 1568 follows participant 3, opens its detail sheet and adds it to the server's follows.
        screen.binding.pinInput.setText("1568")
        assertEquals(3L, shown<ParticipantDetailBottomSheetFragment>(detail).args.participantId)
        assertTrue(3L in follows())
    }

    @Test
    fun `P5 the sheet's child by race state with its timers, follow, unfollow, this is me`() {
        val sheet = open<ParticipantDetailBottomSheetFragment>(detail, bundleOf("participantId" to 1L))
        assertEquals("Sam Runner", idleUntil { sheet.binding.name.text?.toString()?.takeIf { it.isNotEmpty() } })
        // Participant 1's race is running, so the sheet shows its during child.
        val during = child<ParticipantDetailDuringFragment>(sheet)
        // The state button's text shows on its filled background.
        assertNotEquals(sheet.binding.profileButton.backgroundTintList!!.defaultColor, sheet.binding.profileButton.currentTextColor)
        val timer = idleUntil { during.binding.timer.text?.toString()?.takeIf { it.isNotEmpty() } }!!
        val stats = idleUntil { sheet.binding.statsLabel.text?.toString()?.takeIf { it.isNotEmpty() } }
        // Two seconds of looper time must change both the timer and the stats label, so both keep
        // ticking while shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNotEquals(timer, idleUntil { during.binding.timer.text?.toString()?.takeIf { it != timer } })
        assertNotEquals(stats, idleUntil { sheet.binding.statsLabel.text?.toString()?.takeIf { it != stats } })
        // The first click waits until the view model reports following and the server holds the
        // follow; the second removes it from the server.
        sheet.binding.followButton.performClick()
        idleUntil { sheet.viewModel.participant.value?.takeIf { it.isFollowing } }
        assertTrue(1L in follows())
        sheet.binding.followButton.performClick()
        assertEquals(false, idleUntil { (1L in follows()).takeIf { !it } })
        // The profile must be loaded before the this-is-me button can navigate to the start number
        // sheet.
        idleUntil { sheet.viewModel.profile.value }
        sheet.binding.thisIsMeButton.performClick()
        assertEquals(R.id.profileStartNumberBottomSheetFragment, idleUntil { main.navController.currentDestination?.id?.takeIf { it != detail } })
        // Splits that come in as the sheet closes commit after its view is gone.
        ScreenObserver(during, 13).onChanged(listOf(mapOf("name" to "Start")))
        ScreenObserver(during, 13).onChanged(listOf(mapOf("name" to "Start"), mapOf("name" to "5 km")))
        // Pops the sheet and runs its pending transactions, then waits, so the work the observers
        // queued finishes after the view is gone.
        main.navController.popBackStack(detail, true)
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.executePendingTransactions()
        idleUntil(300) { null }
        // Moving participant 17's start two hours ahead makes the sheet show its before child with
        // a countdown.
        server.server.state.find("participants", 17)!!["start_time"] = OffsetDateTime.now().plusHours(2).toString()
        val before = child<ParticipantDetailBeforeFragment>(open(detail, bundleOf("participantId" to 17L)))
        // The countdown reads hh:mm:ss, eight characters; a moment after a two-hour start it shows
        // 01:59, so only the first five are compared.
        assertEquals("01:59", idleUntil { before.view!!.findViewById<TextView>(R.id.countdown)!!.text.toString().takeIf { it.length == 8 } }?.take(5))
        // Participant 13's sheet shows the after child.
        val after = child<ParticipantDetailAfterFragment>(open(detail, bundleOf("participantId" to 13L)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(3, idleUntil { after.statsAdapterLazy.value.itemCount.takeIf { it > 0 } })
        // The stats grid lays out its four: distance, pace, time and place.
        assertEquals(4, idleUntil { after.binding.statsRecycler.childCount.takeIf { it == 4 } })
        // The share button on the after child leads to the share result screen.
        after.binding.shareResultButton.performClick()
        shown<ShareResultFragment>(R.id.shareResultFragment)
    }

    @Test
    fun `P6 and P7 the finish dialog opens the result, on the race map, shared, and a selfie`() {
        // Participant 7's finish dialog names Daan in its message.
        val dialog = open<RaceFinishDialogFragment>(R.id.raceFinishDialogFragment, bundleOf("participantId" to 7L))
        assertTrue(idleUntil { dialog.view!!.findViewById<TextView>(R.id.message)!!.text.toString().takeIf { it.contains("Daan") } } != null)
        dialog.requireView().findViewById<View>(R.id.share_button)!!.performClick()
        val share = shown<ShareResultFragment>(R.id.shareResultFragment)
        var map: GoogleMap? = null
        // The map arrives asynchronously, and the wait ends once the race route is drawn as at
        // least one polyline.
        share.binding.map.getFragment<SupportMapFragment>().getMapAsync { map = it }
        assertTrue(idleUntil { map?.polylines?.isNotEmpty()?.takeIf { it } } == true)
        // The loading overlay is gone once the route is on the map.
        assertEquals(View.GONE, share.binding.raceLoadingOverlay.visibility)
        share.binding.shareButton.performClick()
        // Sharing starts a chooser, whose EXTRA_INTENT carries the text being sent; that text
        // names the runner.
        val sent = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Daan"))
        share.binding.selfieButton.performClick()
        assertEquals(R.id.selfie, idleUntil { main.navController.currentDestination?.id?.takeIf { it == R.id.selfie } })
        // The selfie destination gets the same participant id, 7.
        assertEquals(7L, main.navController.currentBackStackEntry!!.arguments!!.getLong("participantId"))
    }
}
