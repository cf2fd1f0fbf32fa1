/*
 * Backs the login, registration, forgot-password and password-update forms. Field values live in
 * the SavedStateHandle under string keys, so they survive process recreation. Each field's
 * validation result goes to a LiveData that holds a string resource id, or null when the field is
 * valid. Click handlers run the validators, log outcomes through the Analytics.log extension, and
 * launch a coroutine in viewModelScope only when every check passes. One-shot outcomes reach the
 * UI through SingleLiveEvent fields.
 */
package account

import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import nu.veldezo.sportid.data.repository.SportIdRepository
import com.mylaps.eventapp.fivekeasd.R
import kotlinx.coroutines.launch
import base.BaseViewModel
import analytics.AnalyticsProperties
import analytics.AnalyticsTracker as Analytics
import livedata.SingleLiveEvent
import util.toBundle
import lookup.CountryLookup
import events.NavigationEvent
import events.RegisterEvent
import state.LoginState
import java.util.Calendar
import java.util.Locale

/**
 * Logs an event without parameters to every analytics provider
 */
private fun Analytics.log(event: String) {
    // Every event is sent with empty parameters. Each provider in Analytics.providers is visited,
    // but only FIREBASE has a branch, so other providers receive nothing.
    val params = AnalyticsProperties.None
    val providers = Analytics.providers
    for (provider in providers) {
        when (provider) {
            Analytics.Provider.FIREBASE -> firebaseAnalytics.logEvent(event, toBundle(params.toMap()))
            else -> Unit
        }
    }
}

/**
 * Form values are not cached in plain fields: each getter reads the handle on every access, so a
 * value written through setEmail or a setter is seen at once by the validators.
 */
class AccountViewModel(
    val handle: SavedStateHandle,
    val sportIdRepository: SportIdRepository,
    val analytics: Analytics,
) : BaseViewModel() {

    /**
     * Whether the user has given age permission to create an account
     */
    val isAgePermissionGranted: Boolean
        get() = handle.get<Boolean>("age_permission") ?: false
    /**
     * Age and terms errors use SingleLiveEvent. The other field errors are plain MutableLiveData
     * that keep their last value until a validator overwrites it.
     */
    val ageError = SingleLiveEvent<Int?>()

    /**
     * Current account password, used when updating the password.
     */
    val currentPassword: String
        get() = handle.get<String>("current_password") ?: ""

    /**
     * The e-mail used for account login, registration and forgot password.
     */
    val email: String
        get() = handle.get<String>("email") ?: ""
    val emailError = MutableLiveData<Int?>()
    fun setEmail(email: String) {
        handle.set("email", email)
    }

    val firstName: String
        get() = handle.get<String>("first_name") ?: ""
    val firstNameError = MutableLiveData<Int?>()

    val lastName: String
        get() = handle.get<String>("last_name") ?: ""
    val lastNameError = MutableLiveData<Int?>()

    /**
     * Kept as LiveData rather than a plain getter because isTooYoung is derived from it by map.
     * The default empty string counts as missing in onRegisterClick.
     */
    val dateOfBirth = handle.getLiveData<String>("date_of_birth", "")
    val dateOfBirthError = MutableLiveData<Int?>()

    /**
     * Only the country code is stored. The default comes from the device locale's country, and map
     * resolves the stored code to its CountryLookup entry whenever it changes.
     */
    val country =
        handle.getLiveData<String>(
            "country",
            CountryLookup.findCountry(Locale.getDefault().country).code,
        )
    .map { CountryLookup.findCountry(it) }

    /**
     * True if the date of birth is less than 13 years ago
     */
    val isTooYoung = dateOfBirth.map {
        val date = parseDate(it)
        if (date != null) {
            val minimumAgeDate = Calendar.getInstance()
            // The cutoff is now minus 13 years. A birth date 12 years ago lies after the cutoff
            // and yields true, while one 14 years ago yields false. A string that parseDate cannot
            // read also yields false.
            minimumAgeDate.add(Calendar.YEAR, -13)
            date.time > minimumAgeDate.time.time
        } else {
            false
        }
    }

    /**
     * New account password, used when updating the password.
     */
    val newPassword: String
        get() = handle.get<String>("new_password") ?: ""
    fun setPassword(password: String) {
        handle.set("password", password)
    }

    val password: String
        get() = handle.get<String>("password") ?: ""
    val passwordError = MutableLiveData<Int?>()

    /**
     * The setter writes straight to the handle, so the checkbox state survives recreation just
     * like the text fields.
     */
    var isNewsletterChecked: Boolean
        get() = handle.get<Boolean>("newsletter") ?: false
        set(value) {
            handle.set("newsletter", value)
        }
    val newsletterError = MutableLiveData<Int?>()

    var isTermsAccepted: Boolean
        get() = handle.get<Boolean>("terms_conditions") ?: false
        set(value) {
            handle.set("terms_conditions", value)
        }
    val termsCheckedError = MutableLiveData<Int?>()
    val termsError = SingleLiveEvent<Int?>()

    /**
     * Called when a user clicks the login navigation button
     */
    fun onLoginClick() {
        // Both validators are called while the list is built, so both fields get their error
        // updated even when the first check fails. A short-circuiting && would leave the password
        // error stale.
        val validationErrors =
            listOf(
                validateEmail(),
                validatePassword()
            )

        if (validationErrors.contains(false)) return

        viewModelScope.launch {
            loginUser()
        }
    }

    /**
     * Called when a user clicks the register navigation button
     */
    fun onRegisterClick() {
        analytics.log("register_click_register")

        // Same eager list: every check runs and sets or clears its own error, logging each
        // failure, so all problems show at once.
        val validationErrors =
            listOf(
                if (firstName.isEmpty()) {
                    firstNameError.value = R.string.register_first_name_error_required
                    analytics.log("register_failed_firstname")
                    false
                } else {
                    firstNameError.value = null
                    true
                },
                if (lastName.isEmpty()) {
                    lastNameError.value = R.string.register_last_name_error_required
                    analytics.log("register_failed_lastname")
                    false
                } else {
                    lastNameError.value = null
                    true
                },
                if (dateOfBirth.value.isNullOrEmpty()) {
                    dateOfBirthError.value = R.string.register_date_of_birth_error_required
                    analytics.log("register_failed_date_of_birth")
                    false
                } else {
                    dateOfBirthError.value = null
                    true
                },
                validateEmail(),
                validatePassword(),
                // Terms and conditions must be accepted
                if (isTermsAccepted == true) {
                    termsError.value = null
                    true
                } else {
                    termsError.value = R.string.register_terms_and_conditions_error_required
                    analytics.log("register_failed_terms")
                    false
                },

                // Only allow users who are 13+, or if the user has consented to
                // use the app despite being under the minimum age
                if (isTooYoung.value == true) {
                    if (!isAgePermissionGranted) {
                        ageError.value = R.string.register_age_error_permission
                        analytics.log("register_failed_age")
                        false
                    } else {
                        ageError.value = null
                        true
                    }
                } else true,

                )

        // Any single false stops here, before registerUser is launched.
        if (validationErrors.contains(false)) return

        viewModelScope.launch {
            registerUser()
        }
    }

    /**
     * Called when the newsletter checkbox is clicked
     */
    fun onNewsletterChanged(isChecked: Boolean) {
        val action = if (isChecked) "register_check_newsletter" else "register_uncheck_newsletter"
        analytics.log(action)

        isNewsletterChecked = isChecked
    }

    /**
     * Called when the T&C checkbox is clicked
     */
    fun onTermsChanged(isChecked: Boolean) {
        val action = if (isChecked) "register_check_terms" else "register_uncheck_terms"
        analytics.log(action)

        isTermsAccepted = isChecked
    }

    /**
     * Called when the reset password navigation button is pressed
     */
    fun onForgotPasswordClick() {
        analytics.log("login_click_forgot_password")
        // Only fires the event; acting on it is left to whoever observes forgotPasswordEvent.
        forgotPasswordEvent.value = true
    }

    /**
     * Called when the reset password button is pressed
     */
    fun onResetPasswordClick() {
        analytics.log("forgot_password_click_reset_password")
        // A reset needs only the email. An invalid one leaves its error set and launches nothing.
        if (!validateEmail()) return

        viewModelScope.launch {
            resetPassword()
        }
    }

    /**
     * Returns true and clears the error only for a non-empty address that matches
     * Patterns.EMAIL_ADDRESS. Both failure paths share one log call, which uses the register event
     * name even when called from login or reset.
     */
    fun validateEmail(): Boolean {
        if (email.isEmpty()) {
            emailError.value = R.string.register_email_error_required
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailError.value = R.string.register_email_error_invalid
        } else {
            emailError.value = null
            return true
        }

        analytics.log("register_failed_email")
        return false
    }

    fun validatePassword(): Boolean {
        if (password.isEmpty()) {
            passwordError.value = R.string.register_password_error_required
        } else if (TextUtils.getTrimmedLength(password) < 6) {
            passwordError.value = R.string.register_password_error_min_6_chars
        } else {
            passwordError.value = null
            return true
        }

        return false
    }

    /**
     * Form validation errors
     */
    val emailErrors = emailError
    /**
     * Each of these names the same object as its counterpart above, so a write through either name
     * is seen through both.
     */
    val passwordErrors = passwordError
    val newsletterErrors = newsletterError
    val termsCheckedErrors = termsCheckedError
    val firstNameErrors = firstNameError
    val lastNameErrors = lastNameError
    val dateOfBirthErrors = dateOfBirthError

    /**
     * Terms and conditions error event
     */
    val termsErrors = termsError

    /**
     * Age errors
     */
    val ageErrors = ageError

    /**
     * Fired when the forgot password button is clicked
     */
    val forgotPasswordEvent = SingleLiveEvent<Boolean?>()
    val forgotPasswordEvents = forgotPasswordEvent

    val loginEvent = SingleLiveEvent<Boolean?>()
    val loginEvents = loginEvent
    /** How a login ends: signed in, the email handed back, or failed. */
    val loginState = SingleLiveEvent<LoginState>()
    val registerEvent = SingleLiveEvent<RegisterEvent?>()
    val registerEvents = registerEvent

    val navigationEvent = SingleLiveEvent<NavigationEvent?>()
    val navigationEvents = navigationEvent

    /**
     * Event fired after a user successfully updates their password
     */
    val passwordUpdatedEvent = SingleLiveEvent<Boolean?>()
    val passwordUpdatedEvents = passwordUpdatedEvent

    /** Fired once the password-reset mail has been asked for. */
    val passwordResetEvent = SingleLiveEvent<Boolean?>()

    val registerSuccessEvent = SingleLiveEvent<Boolean?>()
    val registerSuccesses = registerSuccessEvent

    /**
     * Built once at construction: the entry with code xx is dropped and the rest are sorted by
     * name.
     */
    val countries = CountryLookup.allCountries().filter { it.code != "xx" }.sortedBy { it.name }
}
