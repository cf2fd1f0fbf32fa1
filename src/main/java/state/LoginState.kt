package state

import nu.veldezo.shared.data.model.NetworkError

sealed class LoginState {
    object Success : LoginState()

    /**
     * The login ends by handing back the email that was entered.
     */
    class EmailResult(@JvmField val email: String) : LoginState()

    class Failure(@JvmField val error: NetworkError?) : LoginState()
}
