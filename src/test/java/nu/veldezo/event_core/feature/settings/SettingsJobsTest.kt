/*
 * Covers the settings screens of MainActivity against a TestServer: signing in from settings,
 * switches saved to the server's event settings and profiles, units, features and appearance kept
 * in local preferences and FeatureFlags, the pin code, each edit-profile page and the newsletter
 * sheet. setting finds a SettingsFragment row by predicate, waiting out the list's debounce on the
 * looper clock, and toggle clicks that row's switch and then waits for a server-side check. Tests
 * seed server rows and sign in before opening screens, and the activity is only built on first
 * use.
 */
package nu.veldezo.event_core.feature.settings

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.CropImage
import com.mylaps.eventapp.fivekeasd.R
import features.FeatureFlags
import java.time.Duration
import model.SettingsItem
import nu.veldezo.event_core.components.EventInputField
import nu.veldezo.event_core.data.model.SettingsButtonAction as Action
import nu.veldezo.event_core.data.model.SettingsSwitchAction as Switch
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.newsletter.NewsletterBottomSheetFragment
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment
import nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesFragment
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment
import nu.veldezo.event_core.feature.settings.units.SettingsUnitsFragment
import nu.veldezo.event_core.feature.splash.StartupState
import nu.veldezo.event_core.global.Feature
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import preferences.Preferences
import session.SessionManager
import testing.TestServer
import testing.idleUntil
import testing.shownIn
import testing.timelineOf

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    private val server = TestServer()
    private val state = server.server.state
    /**
     * Lazy, so ST1 can change FeatureFlags before the activity is built.
     */
    private val main by lazy {
        Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("extra_startup_state", StartupState.EventApp(1))).setup().get()
    }

    @After
    fun stop() = server.stop()

    private fun signIn() {
        state.list("tokens") += mutableMapOf<String, Any?>("token" to "t1", "account_id" to 1)
        SessionManager.instance!!.signIn("t1")
    }

    private fun open(id: Int, at: Int = id): Fragment {
        main.navController.navigate(id)
        return current(at)
    }

    private fun current(id: Int): Fragment = shownIn(main, id)

    /**
     * Scrolls first because findViewHolderForAdapterPosition gives null until the row is laid out.
     */
    private fun row(list: Fragment, position: Int): View {
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        recycler.scrollToPosition(position)
        return idleUntil { recycler.findViewHolderForAdapterPosition(position) }!!.itemView
    }

    /**
     * indexOfFirst gives -1 when no item matches, which takeIf turns into null so the loop keeps
     * idling and the list gets a new chance to arrive.
     */
    private fun setting(item: (SettingsItem) -> Boolean): View {
        val settings = current(R.id.settingsFragment) as SettingsFragment
        // The list comes after a 200 ms debounce, on the looper's clock.
        return row(settings, idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); settings.settingsAdapter?.currentList?.indexOfFirst(item)?.takeIf { it >= 0 } }!!)
    }

    /**
     * With no topic the row is found as a Switch by keyword; with a topic it is found as a
     * TopicSwitch by value and the keyword is ignored, so GENERAL_UPDATES with "live_tracking"
     * picks that topic's row.
     */
    private fun toggle(keyword: Switch, topic: String? = null, saved: () -> Boolean) {
        setting { if (topic == null) (it as? SettingsItem.Switch)?.keyword == keyword else (it as? SettingsItem.TopicSwitch)?.value == topic }
            .findViewById<View>(R.id.toggle)!!.performClick()
        until(saved)
    }

    private fun button(action: Action) = setting { it is SettingsItem.Button && it.keyword == action }

    /**
     * Clicks the item at position in the list of the latest AlertDialog.
     */
    private fun pick(position: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, position, 0L) }

    private fun started() = idleUntil { shadowOf(main).nextStartedActivity }!!

    /**
     * Reads key from the first event settings row, null when there is none.
     */
    private fun stored(key: String) = state.list("event_settings").firstOrNull()?.get(key)

    /**
     * Turns the boolean check into a non-null value only when it passes, the form idleUntil waits
     * for.
     */
    private fun until(check: () -> Boolean) = idleUntil { true.takeIf { check() } }!!

    @Test
    fun `ST1 log in, migration check, switches saved, log out`() {
        FeatureFlags.enabledFeatures += listOf(Feature.LIVE_TRACKING, Feature.GPS_TRACKING)
        timelineOf(main).binding.settings.performClick()
        button(Action.LOG_IN).performClick()
        // The login intent is taken before signIn so its result can be answered once the session
        // exists.
        val login = started()
        signIn()
        // A profile without its event settings is pending migration: it goes through the setup.
        state.list("event_settings").forEach { it.remove("id") }
        // RESULT_OK with the event settings lacking ids must open the profile setup.
        shadowOf(main).receiveResult(login, RESULT_OK, null)
        current(R.id.profileSetupFragment)
        // Leaves the setup so the settings list is shown again for the switches.
        main.navController.popBackStack()
        // Each toggle waits for its own field on the server: newsletter, the two topics, the
        // private profile flag and GPS.
        toggle(Switch.NEWSLETTER) { stored("newsletter") == false }
        toggle(Switch.GENERAL_UPDATES, "general") { stored("general_updates") == false }
        toggle(Switch.GENERAL_UPDATES, "live_tracking") { stored("live_tracking_updates") == false }
        toggle(Switch.PRIVATE_ACCOUNT) { state.list("profiles")[0]["is_private"] == true }
        toggle(Switch.USE_GPS) { stored("gps_enabled") == true }
        button(Action.LOG_OUT).performClick()
        // Waiting for the log-in button again shows the list was rebuilt after logging out.
        button(Action.LOG_IN)
        assertEquals(false, SessionManager.instance!!.isLoggedIn())
    }

    @Test
    fun `ST2-ST4 units, features and appearance kept`() {
        val units = open(R.id.settingsUnitsFragment) as SettingsUnitsFragment
        // Row 1 selects miles, which must reach both the adapter and the distance_unit preference.
        row(units, 1).performClick()
        until { units.adapter.items[1].selected }
        assertEquals("MILES", Preferences.defaultPreferences.getString("distance_unit", null))
        val features = open(R.id.settingsFeaturesFragment) as SettingsFeaturesFragment
        // The first feature's flag is read before the toggle so the assertion holds whatever its
        // start state.
        val enabled = FeatureFlags.isEnabled(features.adapter.items[0])
        row(features, 0).findViewById<View>(R.id.toggle)!!.performClick()
        assertEquals(!enabled, FeatureFlags.isEnabled(features.adapter.items[0]))
        val appearance = open(R.id.settingsAppearanceFragment).requireView().findViewById<TextView>(R.id.appearance)!!
        assertEquals(main.getString(R.string.settings_appearance_system), idleUntil { appearance.text?.toString()?.takeIf { it.isNotEmpty() } })
        appearance.performClick()
        // Position 2 is dark, giving MODE_NIGHT_YES and the stored value 2.
        pick(2)
        assertEquals(main.getString(R.string.settings_appearance_dark), appearance.text)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(2, Preferences.defaultPreferences.getInt("dark_mode_setting", 0))
        // The default night mode is static, so it is reset here to keep it from leaking into later
        // steps and tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // The next start applies the kept appearance.
        main.application.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun `ST5 pin code entered twice is saved and closes`() {
        signIn()
        // Links profile 1 to participant 1 in event 1, where the pin is saved.
        state.list("event_settings") += mutableMapOf<String, Any?>("id" to 9L, "profile_id" to 1L, "event_id" to 1L, "participant_id" to 1L)
        open(R.id.timeline)
        val pin = open(R.id.settingsPinCodeFragment) as SettingsPinCodeFragment
        // Presses each digit through its view tagged "digit" plus the character, so "1234" is four
        // clicks.
        val type = { code: String -> code.forEach { pin.requireView().findViewWithTag<View>("digit$it").performClick() } }
        type("1234")
        // After the first entry the status asks for the code a second time.
        assertEquals(pin.getString(R.string.settings_pin_code_status_second_entry), pin.binding.status.text.toString())
        type("1234")
        // The matching second entry saves the pin on participant 1, and the screen must then
        // return to the timeline.
        until { state.find("participants", 1)?.get("pin_code") == "1234" }
        current(R.id.timeline)
    }

    @Test
    fun `ST6 edit profile saves the avatar and each field`() {
        signIn()
        open(R.id.profile)
        val editor = open(R.id.editProfile, R.id.settingsEditProfileFragment) as SettingsEditProfileFragment
        shadowOf(main.application).grantPermissions(android.Manifest.permission.CAMERA)
        row(editor, 1).performClick()
        // The first started activity gets an empty OK result; the next one, the cropper, gets a
        // CropImage result pointing at a three-byte file in cacheDir.
        shadowOf(main).receiveResult(started(), RESULT_OK, Intent())
        val image = main.cacheDir.resolve("cropped.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val cropped = CropImage.ActivityResult(null, android.net.Uri.fromFile(image), null, FloatArray(8), android.graphics.Rect(), 0, android.graphics.Rect(), 1)
        shadowOf(main).receiveResult(started(), RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, cropped))
        until { state.list("profiles")[0]["avatar_url"] != null }
        // Opens a sub-page, fills it, presses save when the page has one, then waits for the
        // editor to show again.
        val edit = { id: Int, fill: (View) -> Unit ->
            open(id).requireView().also(fill).findViewById<View>(R.id.save_button)?.performClick()
            current(R.id.settingsEditProfileFragment)
        }
        edit(R.id.settingsEditProfileNameFragment) { it.findViewById<EventInputField>(R.id.name_input)!!.setText("Samuel") }
        edit(R.id.settingsEditProfileCountryFragment) { it.findViewById<EventInputField>(R.id.country_input)!!.editText!!.performClick(); pick(0) }
        edit(R.id.settingsEditProfileGenderFragment) { it.findViewById<View>(R.id.gender_value)!!.performClick(); pick(1) }
        // The birth date is set on the editor's view model directly rather than through a picker.
        edit(R.id.settingsEditProfileDateOfBirthFragment) { editor.viewModel.setBirthDate(java.time.LocalDate.of(1990, 1, 1)) }
        edit(R.id.settingsEditProfileEmailFragment) { it.findViewById<EventInputField>(R.id.email_input)!!.setText("sam@example.com") }
        edit(R.id.settingsEditProfilePasswordFragment) { it.findViewById<EventInputField>(R.id.password_input)!!.setText("newpass1") }
        edit(R.id.settingsEditProfileRoleFragment) { it.findViewById<View>(R.id.spectator_button)!!.performClick() }
        edit(R.id.settingsEditProfileStartNumberFragment) { it.findViewById<android.widget.TextView>(R.id.start_number_input)!!.text = "102" }
        val p = state.list("profiles")[0]
        // Each value must reach the server; the country only has to differ from "NL", and the
        // password is read from account 1.
        assertEquals(listOf("Samuel", "sam@example.com", "spectator", "1990-01-01", "female", true, "newpass1", "102"),
            listOf(p["first_name"], p["email"], p["role"], p["date_of_birth"], p["gender"], p["country"] != "NL", state.find("accounts", 1)!!["password"], stored("start_number")))
    }

    @Test
    fun `ST7 newsletter sheet signs up and closes`() {
        signIn()
        // Starts with the newsletter off so signing up must flip it to true.
        state.list("event_settings")[0]["newsletter"] = false
        val sheet = NewsletterBottomSheetFragment().also { it.show(main.supportFragmentManager, null) }
        idleUntil { sheet.view }!!.findViewById<View>(R.id.sign_up_button)!!.performClick()
        until { stored("newsletter") == true }
        // After the sign-up is saved, the sheet must also remove itself.
        until { !sheet.isAdded }
    }
}
