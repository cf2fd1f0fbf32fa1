/*
 * Sets eventSource to true when the view model holds no profile, otherwise sets actionStream to
 * true.
 */
package participantdetail

import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

suspend fun OnThisIsMeClickedCoroutine(viewModel: ParticipantDetailViewModel) {
    if (viewModel.profile.value == null) {
        viewModel.eventSource.value = true
    } else {
        viewModel.actionStream.value = true
    }
}
