/*
 * Browses participants with a race filter and paging, and links to search and PIN-code follow. The
 * race picker lists races from FindParticipantsViewModel, ticks the selected one and reports taps
 * to selectRace. The participant list asks for more through loadNextPage. Participants, races and
 * the selected race id go to observers given this fragment or the view model. The activity-wide
 * selected participant is observed as well.
 */
package nu.veldezo.event_core.feature.participants

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ScreenObserver
import app.observers.ViewStateObserver
import app.observers.CallbackObserver
import com.mylaps.eventapp.fivekeasd.R
import factories.ViewModelFactories
import items.RaceItem
import navigation.lazyNavController
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.FragmentFindParticipantsBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import participantlist.ParticipantsAdapter
import rows.TextRowAdapter
import util.viewBinding

class FindParticipantsFragment : Fragment(R.layout.fragment_find_participants) {

    val binding by viewBinding(FragmentFindParticipantsBinding::bind)
    val viewModel by viewModels<FindParticipantsViewModel> { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) }
    val navController by lazyNavController()
    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Assigned in onViewCreated and replaced for every new view. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var participantsAdapter: ParticipantsAdapter

    @JvmField
    val raceAdapter = TextRowAdapter<RaceItem>(
        title = { if (it.race.id == FindParticipantsViewModel.ALL_RACES) getString(R.string.find_participants_all_races) else it.race.name },
        detail = { if (it.selected) "✓" else null },
        onClick = { viewModel.selectRace(it.race.id) },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter's next-page request calls loadNextPage, which appends to the current
        // results.
        participantsAdapter = ParticipantsAdapter(
            { viewLifecycleOwner },
            { if (it is Participant) navController.navigate(it.directions()) },
            { viewModel.loadNextPage() },
        )
        binding.recyclerView.adapter = participantsAdapter
        binding.racePicker.adapter = raceAdapter
        binding.searchButton.setOnClickListener { navController.navigate(R.id.searchParticipantsFragment) }
        binding.pinCodeButton.setOnClickListener { navController.navigate(R.id.action_global_followPinCodeFragment) }

        viewModel.participants.observe(viewLifecycleOwner, ScreenObserver(this, 14))
        viewModel.races.observe(viewLifecycleOwner, CallbackObserver(this, 13))
        viewModel.selectedRaceId.observe(viewLifecycleOwner, CallbackObserver(viewModel, 14))
        mainViewModel.participant.observe(viewLifecycleOwner, ViewStateObserver(this, 5))
    }
}
