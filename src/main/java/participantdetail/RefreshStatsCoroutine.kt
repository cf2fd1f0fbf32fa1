/*
 * Returns a copy of the view model's current participant, or null when none is set.
 */
package participantdetail

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

suspend fun RefreshStatsCoroutine(viewModel: ParticipantDetailViewModel): Participant? {
    val current = viewModel.participant.value ?: return null
    return current.copy()
}
