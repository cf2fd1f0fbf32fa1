/*
 * Searches one ranking. The ranking and any filters arrive as arguments from the ranking screen,
 * and every text change in the query box reruns SearchRankingViewModel.search. Results, the
 * loading state and the profile's connected participant are observed to keep the list current.
 */
package nu.veldezo.event_core.feature.ranking

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ScreenObserver
import app.observers.CallbackObserver
import com.mylaps.eventapp.fivekeasd.R
import factories.ViewModelFactories
import navigation.lazyNavController
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingFilter
import nu.veldezo.event_core.databinding.FragmentSearchRankingBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import searchranking.SearchRankingAdapter
import util.onTextChanged
import util.viewBinding

class SearchRankingFragment : Fragment(R.layout.fragment_search_ranking) {

    val binding by viewBinding(FragmentSearchRankingBinding::bind)
    val viewModel by viewModels<SearchRankingViewModel> { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) }
    private val mainViewModel by activityViewModels<MainViewModel>()
    val navController by lazyNavController()

    @JvmField
    var searchRankingAdapter: SearchRankingAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // Missing arguments read as the Bundle defaults, 0 and false.
        val ranking = Ranking(args.getLong("rankingId"), args.getLong("raceId"), args.getBoolean("usesFilters"))
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        viewModel.selectedFilter = (args.getSerializable("filters") as? Map<String, String>)?.let(::RankingFilter)

        searchRankingAdapter = SearchRankingAdapter { navController.navigate(it.directions()) }
        binding.recycler.adapter = searchRankingAdapter

        viewModel.participants.observe(viewLifecycleOwner, CallbackObserver(this, 23))
        // A participant connected to the profile meanwhile replaces its row.
        mainViewModel.participant.observe(viewLifecycleOwner, ScreenObserver(this, 24))
        viewModel.loading.observe(viewLifecycleOwner) { binding.loader.isVisible = it }

        binding.query.onTextChanged { query -> viewModel.search(ranking, query) }
        // The view model outlives the view, so after recreation the existing results are kept and
        // the initial search without a query is not repeated.
        if (viewModel.participants.value == null) viewModel.search(ranking, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is built for each view and dropped with it, because the fragment itself
        // outlives its view.
        searchRankingAdapter = null
    }
}
