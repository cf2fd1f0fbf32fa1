package participantdetail

import api.handleResult
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

/**
 * Waits half a second before fetching the splits, then passes the result to consume.
 */
suspend fun ParticipantDetailViewModel.retrieveSplits(participantId: Long) {
    // Delay retrieval of splits
    delay(500)

    // Retrieve splits
    val result = participantsRepository.getSplits(participantId)

    // Consume result
    handleResult(result)
}
