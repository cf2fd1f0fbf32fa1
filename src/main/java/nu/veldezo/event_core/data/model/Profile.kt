/*
 * User profile read via Moshi, with optional event settings and an optional linked Participant.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import nu.veldezo.shared.data.model.Gender

data class Profile(
    @Json(name = "first_name") @JvmField val firstName: String? = null,
    val gender: Gender? = null,
    val country: String? = null,
    @Json(name = "avatar_url") val avatarUrl: String? = null,
    @Json(name = "is_private") val isPrivate: Boolean = false,
    @Json(name = "event_settings") @JvmField val eventSettings: EventSettings? = null,
    val participant: Participant? = null
) {
    /**
     * True whenever a participant object is present; nothing else about it is checked.
     */
    fun isParticipantLinked(): Boolean = participant != null
}
