/*
 * Fetches the participant by id from the view model's repository and passes the result to
 * handleResult.
 */
package participantdetail

import api.handleResult

import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

suspend fun RetrieveParticipantCoroutine(viewModel: ParticipantDetailViewModel, participantId: Long) {
    handleResult(viewModel.participantsRepository.fetchParticipant(participantId))
}
