/*
 * Fills the after-race participant detail when its participant changes. It shows the start time as
 * HH:mm:ss, for example 09:05:30, and a share button unless the profile is marked private. The
 * button navigates to the share screen for that participant id.
 */
package observers

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.navigation.actions.ShareResultAction
import androidx.navigation.fragment.findNavController
import com.mylaps.eventapp.fivekeasd.R
import java.time.format.DateTimeFormatter
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment

class ParticipantObserver(private val fragment: ParticipantDetailAfterFragment) : Observer<Participant?> {
    override fun onChanged(value: Participant?) {
        // A null participant leaves the current views untouched.
        value ?: return
        fragment.binding.splitsStartTime.text = value.startTime?.let {
            fragment.getString(R.string.participant_detail_start_time, it.format(DateTimeFormatter.ofPattern("HH:mm:ss")))
        }
        fragment.binding.shareResultButton.isVisible = value.profile?.isPrivate != true
        fragment.binding.shareResultButton.setOnClickListener {
            fragment.findNavController().navigate(ShareResultAction(value.id))
        }
    }
}
