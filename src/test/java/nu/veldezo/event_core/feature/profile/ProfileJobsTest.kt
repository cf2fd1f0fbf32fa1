/*
 * Drives the profile screens of MainActivity under Robolectric against an in-process TestServer,
 * whose mutable state the tests seed before acting and read afterwards. Each test builds the
 * activity through the lazy controller, reaches screens by navigation or by adding fragments
 * directly, clicks views and answers the activities the app starts with shadow results. The
 * helpers wait through idleUntil for a fragment, destination, started intent or server record, so
 * a test seeds state and signs in first, then opens screens. The server is stopped after every
 * test.
 */
package nu.veldezo.event_core.feature.profile

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.profile.qr.ProfileQrBottomSheetFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment
import nu.veldezo.event_core.feature.qr.ScanQrFragment
import nu.veldezo.event_core.feature.selfie_create_profile.SelfieCreateProfileBottomSheetFragment
import nu.veldezo.event_core.feature.splash.StartupState
import nu.veldezo.event_core.feature.start_number_info.StartNumberInfoBottomSheetFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import session.SessionManager
import testing.TestServer
import testing.idleUntil
import testing.shownIn

@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    private val server = TestServer()
    private val state = server.server.state
    /**
     * Lazy, so the activity is only built and set up when main is first read; tests that call
     * signIn first therefore start with a signed-in session.
     */
    private val controller by lazy {
        Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("extra_startup_state", StartupState.EventApp(1))).setup()
    }
    private val main get() = controller.get()

    @After
    fun stop() = server.stop()

    /**
     * Adds a token row for account 1 to the server state, then signs the session in with the same
     * token string, so the two must stay equal.
     */
    private fun signIn() {
        state.list("tokens") += mutableMapOf<String, Any?>("token" to "t1", "account_id" to 1)
        SessionManager.instance!!.signIn("t1")
    }

    /**
     * The at parameter defaults to id for destinations whose shown fragment has the navigation id;
     * PR5 passes a separate id because profileSetup is navigated to but profileSetupFragment is
     * what shows.
     */
    private fun open(id: Int, at: Int = id): Fragment {
        main.navController.navigate(id)
        return shownIn(main, at)
    }

    /**
     * takeIf turns any other destination into null so idleUntil keeps idling, and the !! fails the
     * test if the destination never arrives.
     */
    private fun at(id: Int) = idleUntil { main.navController.currentDestination?.id?.takeIf { it == id } }!!

    /**
     * Adds the fragment straight to the activity content with commitNow, bypassing navigation, and
     * returns it only once its view exists so its binding can be read.
     */
    private fun <T : Fragment> host(fragment: T): T {
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return idleUntil { fragment.takeIf { it.view != null } }!!
    }

    /**
     * Returns the first child of type T under parent whose view exists; the reified T is what lets
     * filterIsInstance check the type at run time.
     */
    private inline fun <reified T : Fragment> child(parent: Fragment): T =
        idleUntil { parent.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.takeIf { it.view != null } }!!

    /**
     * The block passed to idleUntil is always null, so after the click this only lets queued work
     * run for the given 200 before the test moves on.
     */
    private fun View.click(id: Int) = findViewById<View>(id)!!.performClick().also { idleUntil(200) { null } }

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so every click that starts
     * an activity needs exactly one read through started or startedName.
     */
    private fun started() = idleUntil { shadowOf(main).nextStartedActivity }!!

    /**
     * Keeps the simple class name, so a component of a.b.LoginActivity yields "LoginActivity".
     */
    private fun startedName() = started().component?.className?.substringAfterLast('.')

    @Test
    fun `PR1 profile states, buttons and delete`() {
        val profile = open(R.id.profile)
        child<AnonymousProfileFragment>(profile).requireView().click(R.id.login)
        assertEquals("LoginActivity", startedName())
        signIn()
        // Back from logging in, the profile shows.
        controller.pause().stop().restart().resume()
        // After the restart the profile fragment has to show its loaded child instead of the
        // anonymous one; child waits for it.
        val loaded = child<ProfileLoadedFragment>(profile).requireView()
        val edit = "ProfileEditActivity"
        loaded.click(R.id.photo_button)
        assertEquals(edit, startedName())
        loaded.click(R.id.settings_button)
        assertEquals(edit, startedName())
        loaded.click(R.id.connect_start_number_button)
        // The start-number button starts an activity; answering it with RESULT_OK must lead to the
        // edit activity being started, which the next assertion reads.
        shadowOf(main).receiveResult(started(), RESULT_OK, null)
        assertEquals(edit, startedName())
        loaded.click(R.id.unlink_button)
        // The unlink dialog shows a facebook text view whose content is compared with the account
        // name the server returns.
        assertEquals("Sam", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.facebook)!!.text)
        loaded.click(R.id.delete_button)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming the delete dialog starts an activity; answering it with RESULT_DELETED must
        // send the app to the events overview.
        shadowOf(main).receiveResult(started(), ProfileEditActivity.RESULT_DELETED, null)
        at(R.id.eventsOverviewFragment)
    }

    @Test
    fun `PR2 anonymous tour and its buttons`() {
        val tour = child<AnonymousProfileFragment>(open(R.id.profile)).requireView()
        tour.click(R.id.login)
        assertEquals("LoginActivity", startedName())
        tour.click(R.id.create_account_button)
        // The create-account button starts an activity with extra_register set; the default of
        // false makes a missing extra fail the assertion.
        assertEquals(true, started().getBooleanExtra("extra_register", false))
        tour.click(R.id.settings)
        // Unlike login, the settings button moves within the nav graph instead of starting an
        // activity.
        at(R.id.settingsFragment)
    }

    @Test
    fun `PR3 global and event profile`() {
        signIn()
        // Links profile 1 to event 2 in the server's event settings before the screens load.
        state.list("event_settings") += mutableMapOf<String, Any?>("id" to 9L, "profile_id" to 1L, "event_id" to 2L)
        val global = host(GlobalProfileFragment())
        // Waits for exactly two rows in the global profile list.
        idleUntil { global.binding.recycler.childCount.takeIf { it == 2 } }!!
        val event = host(EventProfileFragment())
        idleUntil { event.binding.activityRecycler.childCount.takeIf { it > 0 } }!!
    }

    @Test
    fun `PR4 the QR code, scanned, follows its participant`() {
        signIn()
        open(R.id.profile)
        val qr = host(ProfileQrBottomSheetFragment())
        // The safe cast gives null until the QR image holds a BitmapDrawable, so idleUntil waits
        // for the code to be rendered.
        val bitmap = idleUntil { (qr.binding.qrImage.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap }!!
        (open(R.id.scanQrFragment) as ScanQrFragment).binding.scanner.performClick()
        // The shown QR bitmap is returned as the scanner's result under "data", so the scan reads
        // the very code the profile produced.
        shadowOf(main).receiveResult(started(), RESULT_OK, Intent().putExtra("data", bitmap))
        // The test passes once the server has a follows record whose participant_id is 1L, a Long
        // as stored in the state maps.
        idleUntil { state.list("follows").firstOrNull { it["participant_id"] == 1L } }!!
    }

    @Test
    fun `PR5 setup pages, back, GPS and finish`() {
        signIn()
        // Removing role leaves the first profile without one; the end of the test waits for the
        // setup to write "participant" back.
        state.list("profiles")[0].remove("role")
        open(R.id.profile)
        val location = shadowOf(main.getSystemService(LocationManager::class.java))
        // With location off, the first GPS press opens the system location settings instead of
        // finishing the setup.
        location.setLocationEnabled(false)
        val setup = open(R.id.profileSetup, R.id.profileSetupFragment) as ProfileSetupFragment
        setup.binding.startNumberInfo.performClick()
        child<StartNumberInfoBottomSheetFragment>(setup).requireView().click(R.id.close_button)
        // ViewPager2's FragmentStateAdapter tags page fragments "f" plus their position; the
        // lookup also requires the pager's current item to be n, so it waits for the page to be
        // showing, not just created.
        val page = { n: Int -> idleUntil { setup.childFragmentManager.findFragmentByTag("f$n")?.view?.takeIf { setup.binding.pager.currentItem == n } }!! }
        page(0).click(R.id.next_button)
        // Back from page 1 returns to page 0, so next is pressed again to reach the number page.
        setup.binding.back.performClick()
        page(0).click(R.id.next_button)
        page(1).findViewById<TextView>(R.id.start_number_input)!!.text = "101"
        page(1).click(R.id.connect_button)
        page(2).click(R.id.enable_gps_button)
        // The first GPS press, with location off, starts the location settings intent.
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", started().action)
        location.setLocationEnabled(true)
        shadowOf(main.application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        // With location enabled and the permission granted, pausing and resuming lets the page see
        // the new state before the second GPS press completes the setup.
        controller.pause().resume()
        page(2).click(R.id.enable_gps_button)
        assertEquals("participant", idleUntil { state.list("profiles").firstOrNull()?.get("role") })
        at(R.id.profile)
    }

    @Test
    fun `PR6 start-number sheet shows 422 and 409, connects, disconnects`() {
        signIn()
        // Adds an event settings row for profile 5 and event 1 that already holds participant 2.
        state.list("event_settings") += mutableMapOf<String, Any?>("id" to 8L, "profile_id" to 5L, "event_id" to 1L, "participant_id" to 2L)
        open(R.id.profile)
        val sheet = open(R.id.profileStartNumberBottomSheetFragment) as ProfileStartNumberBottomSheetFragment
        // Enters the number, presses connect and waits until the sheet's title equals the given
        // string resource.
        val submit = { number: String, title: Int ->
            sheet.getStartNumberInput().setText(number)
            sheet.binding.connectButton.performClick()
            idleUntil { sheet.binding.title.text.toString().takeIf { it == sheet.getString(title) } }!!
        }
        // The three numbers must bring the invalid, already-claimed and connected titles, in that
        // order, as answered by the server.
        submit("999", R.string.profile_setup_start_number_invalid_title)
        submit("102", R.string.profile_setup_start_number_already_claimed_title)
        submit("101", R.string.profile_setup_start_number_connected_title)
        // After the connect, the main view model's participant has id 1.
        assertEquals(1L, sheet.mainViewModel.participant.value?.id)
        sheet.binding.disconnectButton.performClick()
        // Disconnecting must clear participant_id in the first event settings row on the server.
        idleUntil { true.takeIf { state.list("event_settings")[0]["participant_id"] == null } }!!
    }

    @Test
    fun `PR7 selfie sheet leads to the setup`() {
        val sheet = host(SelfieCreateProfileBottomSheetFragment())
        // The action button's text must read the create-profile string before it is pressed.
        idleUntil { sheet.binding.actionButton.text.toString().takeIf { it == sheet.getString(R.string.general_create_profile) } }!!
        sheet.binding.actionButton.performClick()
        at(R.id.profileSetupFragment)
    }
}
