/*
 * Sends the access and refresh tokens, untrimmed, to the version-two logout endpoint; the call's
 * result is discarded, so only a thrown error reaches the caller.
 */
package app.auth

import nu.veldezo.sportid.data.repository.SportIdRepository

class LogoutV2Job(private val repository: SportIdRepository, private val token: String, private val refreshToken: String) {
    suspend operator fun invoke() {
        repository.authService.logoutV2(
            mapOf(
                "token" to token,
                "refresh_token" to refreshToken
            )
        )
    }
}
