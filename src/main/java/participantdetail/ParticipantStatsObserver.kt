/*
 * Copies each non-null stats value into the sheet's label and progress bar; a null value leaves
 * both views showing what they last displayed.
 */
package participantdetail

import androidx.lifecycle.Observer

import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment

import stats.ParticipantStats

class ParticipantStatsObserver(private val fragment: ParticipantDetailBottomSheetFragment) : Observer<ParticipantStats?> {
    override fun onChanged(value: ParticipantStats?) {
        if (value != null) {
            fragment.binding.statsLabel.text = value.label(fragment.requireContext())
            fragment.binding.progressBar.progress = value.progress
        }
    }
}
