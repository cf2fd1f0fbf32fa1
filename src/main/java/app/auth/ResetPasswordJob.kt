/*
 * Requests a password reset for the given email, untrimmed, with the configured app id attached;
 * the service's result is discarded.
 */
package app.auth

import nu.veldezo.sportid.data.repository.SportIdRepository

class ResetPasswordJob(private val repository: SportIdRepository, private val email: String) {
    suspend operator fun invoke() {
        repository.authService.resetPassword(
            mapOf(
                "email" to email,
                "app" to repository.config.appId(),
            )
        )
    }
}
