/*
 * Runs the ranking, search and filter screens of MainActivity against a TestServer, signed in with
 * a token for account 1. open builds and signs in only on its first call and later just waits for
 * a shown fragment, so each test calls it once and then moves by clicks and the nav controller.
 * ids reads the SearchRankingAdapter list, keeps only Result items and waits for an expected
 * count. R1 and R3 then stop the server to check that the chosen ranking chip and filter come back
 * from cached pages.
 */
package nu.veldezo.event_core.feature.ranking

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.slider.RangeSlider
import com.mylaps.eventapp.fivekeasd.R
import java.time.Duration
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment
import nu.veldezo.event_core.feature.splash.StartupState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import searchranking.SearchRankingAdapter
import session.SessionManager
import testing.TestServer
import testing.idleUntil
import testing.shownIn

/** R1-R3 through the app, signed in as runner 1 (race 1, running) of event 1. */
@RunWith(RobolectricTestRunner::class)
class RankingJobsTest {
    private val server = TestServer()
    private lateinit var main: MainActivity

    @After
    fun stop() {
        // The session is signed out with false after each test, and server.stop is wrapped in
        // runCatching because R1 and R3 already stop the server mid-test; any exception from the
        // second stop is dropped.
        SessionManager.instance?.signOut(false)
        runCatching { server.stop() }
    }

    /**
     * Only the first call seeds the token, signs in, builds the activity and navigates to id;
     * later calls skip all of that and only wait for id to be shown.
     */
    private fun <T : Fragment> open(id: Int): T {
        if (!::main.isInitialized) {
            server.server.state.list("tokens") += mutableMapOf<String, Any?>("token" to "token-1", "account_id" to 1)
            SessionManager.instance!!.signIn("token-1")
            val intent = Intent(Intent.ACTION_MAIN).putExtra("extra_startup_state", StartupState.EventApp(1))
            main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            main.navController.navigate(id)
        }
        return shown(id)
    }

    private fun <T : Fragment> shown(id: Int): T = shownIn(main, id)

    /**
     * Gives the participant ids only once the list holds exactly size Result items and has no !!,
     * so a count that never arrives gives null to assertEquals; a size of 0 waits for an empty
     * list, as R3 does offline.
     */
    private fun ids(list: RecyclerView, size: Int) = idleUntil {
        (list.adapter as SearchRankingAdapter).currentList.filterIsInstance<SearchRankingAdapter.Result>().map { it.participant.id }.takeIf { it.size == size }
    }

    /**
     * Waits for the rankings group to hold three children, each cast to Chip.
     */
    private fun chips(screen: RankingFragment) = idleUntil { screen.binding.rankings.children.map { it as Chip }.toList().takeIf { it.size == 3 } }!!

    /**
     * Searches the view tree depth first and returns the view itself when it is a RangeSlider,
     * otherwise the first slider found among its children.
     */
    private fun slider(view: View): RangeSlider? = view as? RangeSlider ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { slider(it) }

    /**
     * Creates and binds a fresh view holder for position instead of finding one on screen, so the
     * click runs the handler that binding set even when the row is not laid out.
     */
    private fun tap(filter: RankingFilterFragment, position: Int) =
        filter.adapter.onCreateViewHolder(filter.binding.recycler, 0).also { filter.adapter.onBindViewHolder(it, position) }.itemView.performClick()

    @Test
    fun `R1 the ranking in order, its next page, the live header, the chosen ranking kept, the cache when the server fails`() {
        val start = "2025-05-10T10:01:00+02:00"
        (21L..45L).forEach { server.server.state.list("participants") += mutableMapOf("id" to it, "race_id" to 1, "first_name" to "X", "last_name" to "$it", "start_time" to start, "passings" to listOf(mapOf("timing_loop_id" to 1, "time" to start))) }
        val screen = open<RankingFragment>(R.id.ranking)
        // The live header shows the signed-in runner's place and name once its text is non-empty.
        assertEquals("#4 · Sam Runner · Live", idleUntil { screen.binding.participantHeader.text?.toString()?.takeIf { it.isNotEmpty() } })
        ids(screen.binding.recycler, 20)
        screen.binding.recycler.scrollToPosition(19)
        assertEquals(listOf(6L, 2L, 4L), ids(screen.binding.recycler, 31)?.take(3))
        // The second chip narrows the ranking to three participants, in the same leading order.
        chips(screen)[1].performClick()
        assertEquals(listOf(6L, 2L, 4L), ids(screen.binding.recycler, 3))
        server.stop()
        main.navController.navigate(R.id.ranking)
        // Navigating again with the server stopped builds a new RankingFragment, which must keep
        // the second chip checked and show the same three ids from cache.
        val again = shown<RankingFragment>(R.id.ranking)
        assertEquals(true, idleUntil { chips(again)[1].isChecked.takeIf { it } })
        assertEquals(listOf(6L, 2L, 4L), ids(again.binding.recycler, 3))
    }

    @Test
    fun `R2 a search keeps each result's place in the ranking`() {
        val screen = open<RankingFragment>(R.id.ranking)
        ids(screen.binding.recycler, 6)
        screen.binding.searchButton.performClick()
        val search = shown<SearchRankingFragment>(R.id.searchRankingFragment)
        search.binding.query.setText("sam")
        assertEquals(listOf(1L), ids(search.binding.recycler, 1))
        // The last search item is a Result whose rank 4 is its place in the full ranking, not its
        // place among the search results.
        assertEquals(4, (search.searchRankingAdapter!!.currentList.last() as SearchRankingAdapter.Result).participant.rank)
    }

    @Test
    fun `R3 the filter's confirm narrows the ranking and its reset clears it`() {
        val screen = open<RankingFragment>(R.id.ranking)
        ids(screen.binding.recycler, 6)
        screen.binding.filterButton.performClick()
        val filter = shown<RankingFilterFragment>(R.id.rankingFilterFragment)
        // The filter offers four options once its adapter is filled.
        val options = idleUntil { filter.adapter.currentList.takeIf { it.size == 4 } }!!
        tap(filter, 1)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        tap(filter, 2)
        val range = ShadowDialog.getLatestDialog() as AlertDialog
        // Sets the range slider to 25 to 40, which the label check below expects as "25 - 40".
        slider(range.window!!.decorView)!!.values = listOf(25f, 40f)
        range.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Advances the main looper clock by 100 ms so work posted by the positive button runs
        // before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        tap(filter, 3)
        // chosenLabel is null for options left unset, so mapNotNull yields three labels for the
        // four options.
        assertEquals(listOf("Female", "25 - 40", "Only participants I follow"), options.mapNotNull { filter.adapter.chosenLabel(it) })
        filter.binding.buttonConfirm.performClick()
        val filtered = shown<RankingFragment>(R.id.ranking)
        assertEquals(listOf(2L), ids(filtered.binding.recycler, 1))
        // The search keeps the filter.
        filtered.binding.searchButton.performClick()
        assertEquals(listOf(2L), ids(shown<SearchRankingFragment>(R.id.searchRankingFragment).binding.recycler, 1))
        main.navController.popBackStack()
        // Offline, the filtered ranking comes from its own stored page, and the reset from the unfiltered one.
        server.stop()
        val offline = shown<RankingFragment>(R.id.ranking)
        // Offline, the second chip finds no stored page for the filtered ranking and shows none.
        chips(offline)[1].performClick()
        ids(offline.binding.recycler, 0)
        chips(offline)[0].performClick()
        assertEquals(listOf(2L), ids(offline.binding.recycler, 1))
        offline.binding.filterButton.performClick()
        shown<RankingFilterFragment>(R.id.rankingFilterFragment).binding.reset.performClick()
        // After the reset, the unfiltered ranking of six returns.
        assertEquals(6, ids(shown<RankingFragment>(R.id.ranking).binding.recycler, 6)?.size)
    }
}
