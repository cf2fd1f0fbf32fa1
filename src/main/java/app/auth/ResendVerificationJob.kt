/*
 * Asks the auth service to resend verification for the given email, untrimmed, with the configured
 * app id, and returns the service's result unchanged.
 */
package app.auth

import nu.veldezo.sportid.data.repository.SportIdRepository

class ResendVerificationJob(private val repository: SportIdRepository, private val email: String) {
    suspend operator fun invoke() = repository.authService.resendVerification(
        mapOf(
            "email" to email,
            "app" to repository.config.appId(),
        )
    )
}
