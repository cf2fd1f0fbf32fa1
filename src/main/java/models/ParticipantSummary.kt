package models

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race

/**
 * A participant together with the race it is shown in, if known.
 */
data class ParticipantSummary(
    val race: Race?,
    val participant: Participant
)
