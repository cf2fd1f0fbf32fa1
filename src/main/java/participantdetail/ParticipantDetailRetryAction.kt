/*
 * Retry callback for the detail sheet: invoking it hides the rankings through the fragment's view
 * model.
 */
package participantdetail

import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment

class ParticipantDetailRetryAction(private val fragment: ParticipantDetailBottomSheetFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.setRankingsVisible(false)
    }
}
