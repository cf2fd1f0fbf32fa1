package participantdetail

import api.handleResult

import kotlinx.coroutines.delay

import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

suspend fun RetrieveMultiSportStatsCoroutine(viewModel: ParticipantDetailViewModel, participantId: Long) {
    // The fetch starts 500 ms after the call, not immediately.
    delay(500)

    handleResult(viewModel.participantsRepository.fetchMultisportStats(participantId))
}
