/*
 * Runs AccountViewModel's login, registration and password-reset flows as suspend extensions. Each
 * one shows loading, runs one job through safeCall, hides loading and then maps the ApiResult onto
 * the view model's state or events. A successful login or registration calls signIn with the
 * returned token before the success is published. parseDate is a standalone strict parser for
 * yyyy-MM-dd text.
 */
package account

import app.auth.LoginV2Job
import app.auth.RegisterV2Job
import app.auth.ResetPasswordJob
import errors.ErrorHandler
import network.ApiResult
import network.safeCall
import session.SessionManager
import state.LoginState
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

suspend fun AccountViewModel.loginUser() {
    showLoading()
    val result = safeCall { LoginV2Job(sportIdRepository, email, password)() }
    // Loading is hidden before any state is written, so a screen reacting to the result does not
    // see the spinner still on.
    hideLoading()

    loginState.value = when (result) {
        is ApiResult.Success -> {
            // When SessionManager.instance is null, no sign-in happens, but the state still
            // becomes Success.
            SessionManager.instance?.signIn(result.data.token)
            LoginState.Success
        }
        is ApiResult.Error -> LoginState.Failure(result.error)
    }
}

suspend fun AccountViewModel.registerUser() {
    showLoading()
    // A missing dateOfBirth value or a missing "country" entry in handle is sent as an empty
    // string, never as null.
    val result = safeCall {
        RegisterV2Job(
            sportIdRepository, email, password, dateOfBirth.value.orEmpty(),
            handle.get<String>("country").orEmpty(), firstName, lastName, isNewsletterChecked,
        )()
    }
    hideLoading()

    // A registration failure is reported through loginState, the same channel a login failure
    // uses.
    when (result) {
        is ApiResult.Success -> {
            SessionManager.instance?.signIn(result.data.token)
            registerSuccessEvent.value = true
        }
        is ApiResult.Error -> loginState.value = LoginState.Failure(result.error)
    }
}

suspend fun AccountViewModel.resetPassword() {
    showLoading()
    val result = safeCall { ResetPasswordJob(sportIdRepository, email)() }
    hideLoading()

    when (result) {
        is ApiResult.Success -> passwordResetEvent.value = true
        is ApiResult.Error -> ErrorHandler.handle(result.error)
    }
}

fun parseDate(text: String): Date? =
    try {
        // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
        // over. Text after a valid date is still accepted, because DateFormat.parse only needs a
        // match at the start.
        SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }.parse(text)
    } catch (e: ParseException) {
        null
    }
