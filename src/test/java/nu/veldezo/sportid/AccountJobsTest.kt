/*
 * Drives login, registration, password change, avatar and reset and verification mails through
 * their activities against a TestServer, then reads the server's data to see what was stored.
 * start builds an activity of type A and returns it with its first fragment. answer replies to the
 * latest activity started for a result, and pick clicks a view in the latest dialog. signIn adds a
 * token row for account 1 before opening the session, so authenticated calls are accepted. The
 * last test drives AccountViewModel's validation directly through Koin with a SavedStateHandle.
 */
package nu.veldezo.sportid

import account.AccountViewModel
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.*
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import app.auth.UpdateLocationImageJob
import app.di.SportIdKoin
import com.mylaps.eventapp.fivekeasd.R
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.feature.email_validation.EmailValidationFragment
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.splash.StartupState
import nu.veldezo.sportid.image.*
import nu.veldezo.sportid.login.*
import nu.veldezo.sportid.password.change.*
import nu.veldezo.sportid.password.forgot.*
import nu.veldezo.sportid.successmodal.SuccessModalActivity
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.parameter.parametersOf
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import session.SessionManager
import state.LoginState
import testing.*

/** A1-A6 and A8 on the stand-in server; A7 is the settings' log out in SettingsJobsTest. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private val server = TestServer()
    private val state = server.server.state

    @After
    fun stop() = server.stop()

    // single fails the test unless exactly one account has this email.
    private fun account(email: String = "runner@example.com") = state.list("accounts").single { it["email"] == email }

    private fun signIn() {
        state.list("tokens") += mutableMapOf<String, Any?>("token" to "t1", "refresh_token" to "r1", "account_id" to 1)
        SessionManager.instance!!.signIn("t1")
    }

    // setClass points any intent at A, including one captured from another activity. The pair can
    // be destructured into the activity and its first fragment.
    private inline fun <reified A : FragmentActivity> start(intent: Intent = Intent()) =
        Robolectric.buildActivity(A::class.java, intent.setClass(RuntimeEnvironment.getApplication(), A::class.java)).setup().get().let { it to it.supportFragmentManager.fragments.firstOrNull() }

    // Waits until the activity starts something for a result, then answers that intent with
    // RESULT_OK and data.
    private fun answer(activity: Activity, data: Intent?) =
        shadowOf(activity).receiveResult(idleUntil { shadowOf(activity).nextStartedActivityForResult }!!.intent, Activity.RESULT_OK, data)

    private fun pick(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)!!.performClick()

    @Test
    fun `A1 log in - bad input refused before a request, a wrong password fails`() {
        val (login, form) = start<LoginActivity>()
        fun logIn(email: String, password: String) = (form as MaterialLoginFragment).binding.apply {
            inputLayout.editText!!.setText(email)
            passwordLayout.editText!!.setText(password)
            loginButton.performClick()
        }
        // A malformed email and a five-character password: loginState staying null for 300 shows
        // no request was made.
        logIn("runner@example", "12345")
        assertNull(idleUntil(300) { login.viewModel.loginState.value })
        logIn("runner@example.com", "wrong123")
        // The wrong password gives a Failure carrying the 401 status code.
        assertEquals(401, idleUntil { (login.viewModel.loginState.value as? LoginState.Failure)?.error?.code })
        logIn("runner@example.com", "secret123")
        // resultCode is read only once the activity is finishing, so the wait ends with the final
        // result.
        assertEquals(Activity.RESULT_OK, idleUntil { shadowOf(login).resultCode.takeIf { login.isFinishing } })
        // single also checks that exactly one token was issued, and the session holds it.
        assertEquals(state.list("tokens").single()["token"], SessionManager.instance!!.token())
    }

    @Test
    fun `A2 register - under 13 with a parent's permission, the newsletter choice sent`() {
        val (login, form) = start<LoginActivity>(Intent().putExtra("extra_register", true))
        val view = form!!.requireView()
        // A date of birth twelve years back makes the registrant under 13.
        mapOf(R.id.first_name to "Kim", R.id.last_name to "Li", R.id.email to "kim@example.com", R.id.password to "kimpass1",
            R.id.date_of_birth to "${LocalDate.now().minusYears(12)}").forEach { (id, value) -> view.findViewById<EditText>(id)!!.setText(value) }
        val register = view.findViewById<View>(R.id.register_button)!!
        // Register is clicked before each box is ticked, so each of these three clicks lacks a
        // required box and must not create an account.
        for (box in listOf(R.id.terms, R.id.newsletter, R.id.age_permission)) {
            register.performClick()
            view.findViewById<CheckBox>(box)!!.isChecked = true
        }
        assertNull(idleUntil(300) { state.list("accounts").getOrNull(1) })
        register.performClick()
        // The final click starts an activity for a result; answering it with OK lets registration
        // finish and return the email.
        answer(login, null)
        assertEquals("kim@example.com", idleUntil { shadowOf(login).resultIntent?.getStringExtra("extra_email") })
        assertEquals(true, account("kim@example.com")["newsletter"])
    }

    @Test
    fun `A4 change password - the current one needed`() {
        signIn()
        val (screen, form) = start<ChangePasswordActivity>()
        with((form as MaterialChangePasswordFragment).binding) {
            newPasswordLayout.editText!!.setText("changed1")
            // The wrong password must not finish the screen; the right one must.
            for (current in listOf("wrong123", "secret123")) {
                assertFalse(screen.isFinishing)
                currentPasswordLayout.editText!!.setText(current)
                saveButton.performClick()
                // A bounded wait: after the wrong password it ends without the screen finishing,
                // which the loop's next check relies on.
                idleUntil(1000) { screen.isFinishing.takeIf { it } }
            }
        }
        assertTrue(screen.isFinishing)
        assertEquals("changed1", account()["password"])
    }

    @Test
    fun `A5 the avatar taken, then reset`() {
        signIn()
        val avatar = Intent().putExtra(ImageViewModel.EXTRA_CAN_RESET, true)
        // Only the activity is taken from the pair.
        val (camera) = start<ImageActivity>(avatar)
        pick(R.id.take_photo_button)
        // The camera's answer carries a 4 × 4 bitmap under "data", the key read from it.
        answer(camera, Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
        assertNotNull(idleUntil { account()["avatar_url"] })
        start<ImageActivity>(avatar)
        pick(R.id.reset_button)
        // takeIf yields true only once the URL is gone and null before, so assertNotNull shows the
        // wait succeeded.
        assertNotNull(idleUntil { (account()["avatar_url"] == null).takeIf { it } })
        // The job is invoked directly with its Koin dependency, for location 7.
        runBlocking { UpdateLocationImageJob(SportIdKoin.getKoin().get(), 7, byteArrayOf(1, 2).toRequestBody())() }
        assertEquals(7L, state.list("location_images").single()["location_id"])
    }

    @Test
    fun `A3 and A6 - a reset mail, then the success modal, and the verification mail again`() {
        val (login, form) = start<LoginActivity>()
        (form as MaterialLoginFragment).binding.forgotPasswordButton.performClick()
        // The intent the login screen started becomes ForgotPasswordActivity's intent.
        val (forgot, reset) = start<ForgotPasswordActivity>(shadowOf(login).nextStartedActivity)
        (reset as MaterialForgotPasswordFragment).binding.inputLayout.editText!!.setText("runner@example.com")
        reset.binding.resetButton.performClick()
        assertEquals(SuccessModalActivity::class.java.name, idleUntil { shadowOf(forgot).nextStartedActivity }!!.component!!.className)
        // A second account receives the verification mail, so the two mails can be told apart.
        state.list("accounts") += mutableMapOf<String, Any?>("id" to 2L, "email" to "new@example.com")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("extra_startup_state", StartupState.EventApp(1))).setup().get()
        main.navController.navigate(R.id.emailValidation, Intent().putExtra("extra_email", "new@example.com").extras)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        idleUntil { host.childFragmentManager.fragments.lastOrNull() as? EmailValidationFragment }!!.binding.resendButton.performClick()
        // Waits for both mails, listed as kind and account pairs in the order sent.
        val mails = idleUntil { state.list("mails").map { it["kind"] to it["account_id"] }.takeIf { it.size == 2 } }
        assertEquals(listOf("password_reset" to 1L, "verification" to 2L), mails)
    }

    @Test
    fun `A8 and the form's rules - names, e-mail, a password of 6, an age of 13`() {
        // Each call builds a new view model from the given values. Observing isTooYoung keeps that
        // LiveData active, onRegisterClick runs validation, and the five error values are returned
        // in form order.
        fun errors(vararg values: Pair<String, Any?>) = SportIdKoin.getKoin().get<AccountViewModel> { parametersOf(SavedStateHandle(mapOf(*values))) }
            .apply { isTooYoung.observeForever {}; onRegisterClick() }
            .run { listOf(firstNameError, lastNameError, emailError, passwordError, ageError).map { it.value } }
        // Maps each string resource name, without its "register_" prefix, to its id by reflection
        // on R.string.
        val s = R.string::class.java.fields.associate { it.name.removePrefix("register_") to it.getInt(null) }
        // An empty form gives the four required-field errors and no age error.
        assertEquals(listOf("first_name", "last_name", "email", "password").map { s["${it}_error_required"] } + null, errors())
        val valid = arrayOf("first_name" to "Kim", "last_name" to "Li", "email" to "kim@example.com", "password" to "123456")
        // " 12345 " is seven characters yet fails the minimum of six, so the length is judged
        // without the spaces.
        assertEquals(listOf(null, null, s["email_error_invalid"], s["password_error_min_6_chars"], null), errors(*valid, "email" to "kim@x", "password" to " 12345 "))
        // Exactly 13 today, and one day short of 13.
        val (thirteen, young) = listOf(0L, 1L).map { "date_of_birth" to "${LocalDate.now().minusYears(13).plusDays(it)}" }
        // Index 4 is the age error: none at 13, the permission error just under it, and none once
        // permission is given.
        val ages = listOf(arrayOf(thirteen), arrayOf(young), arrayOf(young, "age_permission" to true)).map { errors(*valid, *it)[4] }
        assertEquals(listOf(null, s["age_error_permission"], null), ages)
    }
}
