package nu.veldezo.event_core.feature.qr

import com.squareup.moshi.Json

/** What a profile's QR code holds: the participant that scanning it follows. */
data class ParticipantQrCode(
    @Json(name = "participant_id") val participantId: Long
)
