package nu.veldezo.sportid.data.model

import com.squareup.moshi.Json

data class User(
    val id: Long,
    val email: String? = null,
    @Json(name = "first_name") val firstName: String? = null,
    @Json(name = "last_name") val lastName: String? = null,
    @Json(name = "date_of_birth") val dateOfBirth: String? = null,
    val country: String? = null,
    @Json(name = "avatar_url") val avatarUrl: String? = null
)
