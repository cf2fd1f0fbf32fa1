/*
 * Registers an account through the version-two endpoint with the version-one fields plus the
 * configured app id and a newsletter flag, then saves the returned user and returns the token
 * response.
 */
package app.auth

import nu.veldezo.sportid.data.model.UserToken
import nu.veldezo.sportid.data.repository.SportIdRepository

class RegisterV2Job(private val repository: SportIdRepository, private val email: String, private val password: String, private val dateOfBirth: String, private val country: String, private val firstName: String, private val lastName: String, private val newsletter: Boolean = false) {
    suspend operator fun invoke(): UserToken {
        val response = repository.authService.registerV2(
            mapOf(
                "email" to email.trim(),
                "password" to password.trim(),
                "date_of_birth" to dateOfBirth,
                "country" to country,
                "first_name" to firstName,
                "last_name" to lastName,
                "app" to repository.config.appId(),
                "newsletter" to newsletter.toString(),
            )
        )

        repository.saveUser(response.user)

        return response
    }
}
