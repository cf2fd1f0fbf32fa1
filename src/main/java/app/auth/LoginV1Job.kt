/*
 * Logs in through the version-one endpoint with trimmed email and password, then stores the
 * returned user and returns the token response.
 */
package app.auth

import nu.veldezo.sportid.data.model.UserToken
import nu.veldezo.sportid.data.repository.SportIdRepository

class LoginV1Job(private val repository: SportIdRepository, private val email: String, private val password: String) {
    suspend operator fun invoke(): UserToken {
        val response = repository.authService.loginV1(
            mapOf(
                "email" to email.trim(),
                "password" to password.trim(),
            )
        )

        // Skipped if the login call throws.
        repository.saveUser(response.user)

        return response
    }
}
