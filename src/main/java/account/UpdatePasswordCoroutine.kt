/*
 * Suspending extension that asks the repository to change the password and signals success.
 */
package account

import util.extractUser

suspend fun AccountViewModel.updatePassword() {
    showLoading()

    val user = sportIdRepository.updatePassword(currentPassword, newPassword).extractUser()

    if (user != null) {
        passwordUpdatedEvent.value = true
    }

    hideLoading()
}
