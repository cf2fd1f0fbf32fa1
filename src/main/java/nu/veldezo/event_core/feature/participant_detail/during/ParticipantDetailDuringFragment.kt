/*
 * Shows a running timer, a three-column stats grid and splits from the parent sheet's
 * ParticipantDetailViewModel. The timer is a liveData builder that startDuringTimer drives, tied
 * to the view lifecycle. combinedState and rankings are handed to observers given this fragment.
 */
package nu.veldezo.event_core.feature.participant_detail.during

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.liveData
import androidx.lifecycle.ScreenObserver
import app.observers.CallbackObserver
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.databinding.ParticipantDetailDuringBinding
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import nu.veldezo.event_core.feature.participant_detail.stats.ParticipantStatsLayoutManager
import participantdetail.startDuringTimer
import results.StatisticsAdapter
import splits.SplitsAdapter
import util.viewBinding

class ParticipantDetailDuringFragment : Fragment(R.layout.fragment_participant_detail_during) {

    val binding by viewBinding(ParticipantDetailDuringBinding::bind)

    private val viewModel: ParticipantDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })

    @JvmField
    val splitsAdapter = SplitsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each stat item gets a flex basis of one third of the row, taken from STAT_COLUMNS.
        binding.statsRecycler.layoutManager = ParticipantStatsLayoutManager(requireContext(), STAT_COLUMNS)
        // A new StatisticsAdapter is created for every view, while the splits adapter is kept for
        // the fragment's whole life.
        binding.statsRecycler.adapter = StatisticsAdapter()
        binding.splits.adapter = splitsAdapter

        liveData { viewModel.startDuringTimer(this) }.observe(viewLifecycleOwner) { binding.timer.text = it }
        viewModel.combinedState.observe(viewLifecycleOwner, CallbackObserver(this, 12))
        viewModel.rankings.observe(viewLifecycleOwner, ScreenObserver(this, 13))
    }

    companion object {
        private const val STAT_COLUMNS = 3
    }
}
