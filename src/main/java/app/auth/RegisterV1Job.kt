/*
 * Registers an account through the version-one endpoint, then saves the returned user and returns
 * the token response, as the login jobs do.
 */
package app.auth

import nu.veldezo.sportid.data.model.UserToken
import nu.veldezo.sportid.data.repository.SportIdRepository

class RegisterV1Job(private val repository: SportIdRepository, private val email: String, private val password: String, private val dateOfBirth: String, private val country: String, private val firstName: String, private val lastName: String) {
    suspend operator fun invoke(): UserToken {
        val response = repository.authService.registerV1(
            mapOf(
                "email" to email.trim(),
                "password" to password.trim(),
                "date_of_birth" to dateOfBirth,
                "country" to country,
                "first_name" to firstName,
                "last_name" to lastName,
            )
        )

        repository.saveUser(response.user)

        return response
    }
}
