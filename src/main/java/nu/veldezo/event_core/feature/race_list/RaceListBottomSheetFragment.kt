/*
 * Bottom sheet that lists races from RaceListViewModel; tapping a race sends its id back as a
 * fragment result and closes the sheet.
 */
package nu.veldezo.event_core.feature.race_list

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.observers.CallbackObserver
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.databinding.FragmentRaceListBottomSheetBinding
import racelist.RaceListAdapter
import util.viewBinding

class RaceListBottomSheetFragment : Hilt_RaceListBottomSheetFragment(R.layout.fragment_race_list_bottom_sheet) {

    val binding by viewBinding(FragmentRaceListBottomSheetBinding::bind)
    private val viewModel: RaceListViewModel by viewModels()

    @JvmField
    val args: Lazy<RaceListBottomSheetFragmentArgs> = navArgs()

    @JvmField
    val raceListAdapter = RaceListAdapter { race ->
        setFragmentResult(REQUEST_KEY, bundleOf(RACE_ID to race.id))
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recycler.adapter = raceListAdapter
        viewModel.races.observe(viewLifecycleOwner, CallbackObserver(this, 21))
    }

    companion object {
        const val REQUEST_KEY = "race_list"
        const val RACE_ID = "raceId"
        const val ACTIVE_RACE_ID = "activeRaceId"
    }
}
