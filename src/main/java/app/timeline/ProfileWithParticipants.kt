package app.timeline

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile

/**
 * The own profile, if any, and the followed participants of the timeline's strip.
 */
data class ProfileWithParticipants(
    val profile: Profile?,
    val participants: List<Participant>
)
