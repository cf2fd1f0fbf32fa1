package nu.veldezo.sportid.data.model

import com.squareup.moshi.Json

data class UserToken(
    val user: User,
    val token: String,
    @Json(name = "refresh_token") val refreshToken: String
)
