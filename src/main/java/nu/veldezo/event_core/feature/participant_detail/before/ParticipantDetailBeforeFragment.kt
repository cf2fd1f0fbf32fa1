/*
 * Shows a countdown that the parent sheet's ParticipantDetailViewModel drives. startBeforeTimer
 * emits into a liveData builder tied to the view lifecycle, and each value is formatted as hours,
 * minutes and seconds.
 */
package nu.veldezo.event_core.feature.participant_detail.before

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.liveData
import com.mylaps.eventapp.fivekeasd.R
import java.util.Locale
import nu.veldezo.event_core.databinding.ParticipantDetailBeforeBinding
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import participantdetail.startBeforeTimer
import util.viewBinding

class ParticipantDetailBeforeFragment : Fragment(R.layout.fragment_participant_detail_before) {

    private val binding by viewBinding(ParticipantDetailBeforeBinding::bind)

    private val viewModel: ParticipantDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        liveData { viewModel.startBeforeTimer(this) }.observe(viewLifecycleOwner) { left ->
            binding.countdown.text = left?.seconds?.let {
                // For example, 3725 seconds becomes 01:02:05, and hours are not capped at 24.
                // Locale.ROOT keeps the digits ASCII. A null value or null seconds shows "-"
                // instead.
                String.format(Locale.ROOT, "%02d:%02d:%02d", it / 3600, it % 3600 / 60, it % 60)
            } ?: "-"
        }
    }
}
