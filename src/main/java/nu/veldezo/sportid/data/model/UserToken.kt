package nu.veldezo.sportid.data.model

import com.squareup.moshi.Json

/**
 * The answer to a log-in or registration: the account and the tokens that log-out sends back.
 */
data class UserToken(
    val user: User,
    val token: String,
    @Json(name = "refresh_token") val refreshToken: String
)
