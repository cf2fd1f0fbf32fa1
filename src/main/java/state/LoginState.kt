package state

import nu.veldezo.shared.data.model.NetworkError

/**
 * Login outcomes: success, an email result carrying an address, or failure with an optional
 * network error.
 */
sealed class LoginState {
    object Success : LoginState()

    class EmailResult(@JvmField val email: String) : LoginState()

    class Failure(@JvmField val error: NetworkError?) : LoginState()
}
