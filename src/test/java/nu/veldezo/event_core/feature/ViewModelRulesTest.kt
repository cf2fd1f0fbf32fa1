/*
 * Builds the repositories by hand on the TestServer's API and database, and drives three view
 * models directly, without screens. The init block seeds a token on the server, signs a
 * SessionManager in with it and sets event 1. tearDown clears EventHolder, the session and the
 * event id and closes the database and the server, so these shared singletons start empty in other
 * tests. The main looper is idled by hand wherever results must arrive on it.
 */
package nu.veldezo.event_core.feature

import analytics.Analytics
import analytics.AnalyticsTracker
import android.content.Context
import android.os.Looper
import api.EventProfileService
import api.EventService
import api.ParticipantService
import com.google.firebase.analytics.FirebaseAnalytics
import config.EventConfig
import db.EventDatabase
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel
import nu.veldezo.event_core.feature.pincode.FollowPinCodeViewModel
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel.State
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.ParticipantsRepository
import repository.ProfileRepository
import repository.RaceRepository
import session.SessionManager
import state.EventHolder
import testing.TestServer

/** The rules that the screens' view models decide, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ViewModelRulesTest {

    private val server = TestServer()
    private val db = server.db
    /**
     * Uses the server's database, so the tests can read what the view models store locally.
     */
    private val participants = ParticipantsRepository(
        server.eventApi.create(ParticipantService::class.java),
        db.participantDao(), db.followingDao(), db.participantRankingsDao(), db.multiSportDao()
    )
    private val profiles = ProfileRepository(server.eventApi.create(EventProfileService::class.java), db.profileDao(), db.eventSettingsDao())
    /**
     * Built on the Robolectric application, since the Firebase instance needs a context.
     */
    private val tracker = Analytics(AnalyticsTracker(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())))

    init {
        // Seeds a token row for account 1 on the server and signs in with the same token.
        server.server.state.list("tokens") += mutableMapOf<String, Any?>("token" to "token-1", "account_id" to 1)
        SessionManager.instance = SessionManager(RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE))
            .apply { signIn("token-1") }
        EventConfig.setEventId(1)
    }

    @After
    fun tearDown() {
        // Resets every global that init or a test set, so a later test starts signed out and with
        // no event.
        EventHolder.event.value = null
        SessionManager.instance = null
        EventConfig.setEventId(EventConfig.NO_EVENT)
        db.close()
        server.stop()
    }

    @Test
    fun aStartNumberConnectsItsParticipantOrSaysWhyNot() {
        val viewModel = ProfileStartNumberViewModel(profiles, tracker)

        // A blank start number is refused before any request: the error flag turns true and the
        // state stays Idle.
        viewModel.startNumber.value = " "
        viewModel.onPrimaryAction()
        assertEquals(true, viewModel.errors.value)
        assertEquals(State.Idle, viewModel.state.value)

        // Cleared so that the next check shows the server's answer setting the error again.
        viewModel.errors.value = null
        viewModel.startNumber.value = "999"
        // Start number 999 is answered with 422, which sets the Error state and the error flag and
        // leaves the profile unconnected.
        awaitDone(viewModel::onPrimaryAction, viewModel)
        assertEquals(422, (viewModel.state.value as State.Error).code)
        assertEquals(true, viewModel.errors.value)
        assertEquals(false, viewModel.isConnected.value)

        viewModel.startNumber.value = "101"
        awaitDone(viewModel::onPrimaryAction, viewModel)
        // 101 belongs to participant 1, which becomes connected.
        assertEquals(1L, (viewModel.state.value as State.Connected).participant.id)
        assertEquals(true, viewModel.isConnected.value)
    }

    @Test
    fun aPinCodeFollowsItsParticipantOrClearsTheDigits() = runBlocking {
        val viewModel = FollowPinCodeViewModel(participants)

        // Without an event nothing is sent.
        viewModel.submitPinCode("7390")
        assertNull(viewModel.followed.value)

        EventHolder.event.value = Event(1)
        viewModel.pinCode.value = "0000"
        // The digits are set first so the test can see a wrong pin clear them to an empty string.
        viewModel.submitPinCode("0000")
        assertEquals(true, viewModel.pinError.value)
        assertEquals("", viewModel.pinCode.value)

        viewModel.submitPinCode("7390")
        // 7390 is participant 2's pin; following it also stores the participant in the local
        // following table.
        assertEquals(2L, viewModel.followed.value?.id)
        // The LiveData is observed so that it delivers a value, and idling the main looper lets
        // the query's result arrive.
        assertEquals(listOf(2L), db.followingDao().observeFollowing(1).also { it.observeForever { } }.let {
            shadowOf(Looper.getMainLooper()).idle()
            it.value?.map { participant -> participant.id }
        })
    }

    @Test
    fun findingParticipantsDropsTheAnswerForARaceNoLongerSelected() = runBlocking {
        val races = RaceRepository(server.eventApi.create(EventService::class.java), db.raceDao(), db.poiDao())
        val viewModel = FindParticipantsViewModel(races, participants, profiles, tracker)

        // After race 2 is selected, an answer for race 1 is stale and is dropped, so participants
        // stays null.
        viewModel.selectRace(2)
        viewModel.findParticipants(1)
        assertNull(viewModel.participants.value)

        viewModel.findParticipants(2)
        // Race 2 holds participants 7 to 12; the ids are sorted because their order is not what is
        // checked.
        assertEquals((7L..12L).toList(), viewModel.participants.value?.map { it.id }?.sorted())
        assertTrue(viewModel.loading.value == false)
    }

    /** Runs [action] and lets the main looper run until the view model stops loading. */
    private fun awaitDone(action: () -> Unit, viewModel: ProfileStartNumberViewModel) {
        action()
        // At most 250 passes with 20 ms sleeps, about five seconds; on timeout it returns quietly
        // and leaves the assertions to fail.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            // Compared with false, so a loading value that is still null keeps the loop going.
            if (viewModel.loading.value == false) return
            Thread.sleep(20)
        }
    }
}
