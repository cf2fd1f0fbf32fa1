/*
 * Closed set of timeline entries: featured and general posts, participant started and finished
 * entries wrapping a Participant, and selfies. Because the class is sealed, when expressions over
 * it can be exhaustive, and a new subclass makes them fail to compile until it is handled; Moshi
 * maps image_url onto imageUrl.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import java.time.ZonedDateTime

sealed class ListUpdate {
    data class Featured(
        val id: Long,
        val title: String,
        val subtitle: String?,
        @Json(name = "image_url") val imageUrl: String?,
        val date: ZonedDateTime
    ) : ListUpdate()

    data class General(
        val id: Long,
        val title: String
    ) : ListUpdate()

    data class ParticipantStarted(val participant: Participant) : ListUpdate()

    data class ParticipantFinished(val participant: Participant) : ListUpdate()

    data class Selfie(
        val id: Long,
        @Json(name = "image_url") val imageUrl: String
    ) : ListUpdate()
}
