/*
 * A participant together with their race, which may be null.
 */
package models

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race

data class ParticipantSummary(
    val race: Race?,
    val participant: Participant
)
