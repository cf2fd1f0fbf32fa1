/*
 * Ranking screen: chips choose a ranking, a list shows its participants and loads further pages at
 * the bottom, and a header sums up the selected participant's race state. Filters come back
 * through the saved state of the ranking back stack entry and are stored on RankingViewModel. Chip
 * taps and the automatic choice both go through select. The search and filter buttons pass the
 * current ranking or the event on in navigation bundles.
 */
package nu.veldezo.event_core.feature.ranking

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ScreenObserver
import androidx.recyclerview.widget.RecyclerView
import app.observers.CallbackObserver
import com.google.android.material.chip.Chip
import com.mylaps.eventapp.fivekeasd.R
import config.EventConfig
import factories.ViewModelFactories
import navigation.lazyNavController
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingFilter
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment
import nu.veldezo.event_core.databinding.FragmentRankingBinding
import preferences.Preferences
import searchranking.SearchRankingAdapter
import util.viewBinding

class RankingFragment : Fragment(R.layout.fragment_ranking) {

    val binding by viewBinding(FragmentRankingBinding::bind)
    val viewModel by viewModels<RankingViewModel> { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) }
    val navController by lazyNavController()

    private val resultsAdapter = SearchRankingAdapter { navController.navigate(it.directions()) }

    // Set while a choice is passed on, so the emissions it causes do not choose again.
    private var selecting = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recycler.adapter = resultsAdapter
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the list cannot move further down, so every
                // scroll that reaches the end asks for the next page.
                if (!recyclerView.canScrollVertically(1)) viewModel.loadNextPage()
            }
        })
        // Keyed by FILTER_KEY on the ranking destination's entry, so whatever writes the filters
        // must use that same entry and key.
        navController.getBackStackEntry(R.id.ranking).savedStateHandle.getLiveData<HashMap<String, String>>(RankingFilterFragment.FILTER_KEY)
            .observe(viewLifecycleOwner) { filters ->
                viewModel.rankingFilter.value = RankingFilter(filters).takeIf { filters.isNotEmpty() }
                CallbackObserver(viewModel, 22).onChanged(viewModel.rankingMeta.value)
            }

        viewModel.rankingItems.observe(viewLifecycleOwner) { items ->
            binding.rankings.removeAllViews()
            items.forEach { item ->
                binding.rankings.addView(Chip(requireContext()).apply {
                    // An unnamed ranking is labelled by its id, for example #12.
                    text = item.ranking.name ?: "#${item.ranking.id}"
                    isCheckable = true
                    isChecked = item.selected
                    setOnClickListener { select(item.ranking) }
                })
            }
            // The ranking viewed last is chosen again, else the first.
            if (!selecting && items.isNotEmpty() && items.none { it.selected }) {
                val last = Preferences.defaultPreferences.getLong("last_viewed_ranking", -1L)
                // With rankings 5 and 8 and 8 viewed last, 8 is selected; if the stored id matches
                // neither, 5 is chosen.
                select((items.find { it.ranking.id == last } ?: items.first()).ranking)
            }
        }
        viewModel.rankingMeta.observe(viewLifecycleOwner, CallbackObserver(viewModel, 22))
        viewModel.selectedParticipantWithRace.observe(viewLifecycleOwner, ScreenObserver(viewModel, 23))

        viewModel.participantsView.observe(viewLifecycleOwner) { participants ->
            resultsAdapter.submit(participants.orEmpty(), false, viewModel.rankingFilter.value != null)
        }
        viewModel.raceStateView.observe(viewLifecycleOwner) { (summary, state) ->
            val participant = summary.participant
            val stateText = getString(
                when (state) {
                    RaceState.BEFORE -> R.string.ranking_state_before
                    RaceState.DURING -> R.string.ranking_state_during
                    RaceState.AFTER -> R.string.ranking_state_after
                }
            )
            binding.participantHeader.text =
                listOfNotNull(participant.rank?.let { "#$it" }, participant.fullName(), stateText).joinToString(" · ")
            binding.participantHeader.isVisible = true
        }
        viewModel.loadingView.observe(viewLifecycleOwner) { binding.loader.isVisible = it }

        binding.searchButton.setOnClickListener {
            // There is nothing to search until the ranking metadata has loaded.
            val ranking = viewModel.rankingMeta.value ?: return@setOnClickListener
            navController.navigate(
                R.id.searchRankingFragment,
                bundleOf("raceId" to ranking.raceId, "rankingId" to ranking.id, "usesFilters" to ranking.usesFilters,
                    "filters" to viewModel.rankingFilter.value?.takeIf { ranking.usesFilters }?.filters?.let(::HashMap))
            )
        }
        binding.filterButton.setOnClickListener {
            navController.navigate(R.id.rankingFilterFragment, bundleOf("eventId" to EventConfig.eventId()))
        }
    }

    private fun select(ranking: Ranking) {
        // The flag stays raised across both calls, so rankingItems emissions delivered during them
        // skip the automatic choice.
        selecting = true
        viewModel.setRaceId(ranking.raceId)
        viewModel.setSelectedRanking(ranking.id)
        selecting = false
    }
}
