/*
 * Adds a change-password step to AccountViewModel. Both passwords go into its saved state, the new
 * one is validated as the login password, and only a valid one starts the update coroutine.
 */
package nu.veldezo.sportid.password.change

import account.AccountViewModel
import account.updatePassword
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun AccountViewModel.changePassword(current: String, new: String) {
    handle["current_password"] = current
    handle["new_password"] = new
    setPassword(new)
    if (validatePassword()) {
        viewModelScope.launch { updatePassword() }
    }
}
