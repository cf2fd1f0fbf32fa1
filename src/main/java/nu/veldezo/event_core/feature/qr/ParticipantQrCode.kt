/*
 * JSON payload of a participant QR code; {"participant_id": 42} reads as participantId 42.
 */
package nu.veldezo.event_core.feature.qr

import com.squareup.moshi.Json

data class ParticipantQrCode(
    @Json(name = "participant_id") val participantId: Long
)
