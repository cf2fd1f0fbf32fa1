package nu.veldezo.event_core.feature.events_search

import adapter.SearchResultsAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ScreenObserver
import app.observers.ViewStateObserver
import com.mylaps.eventapp.fivekeasd.R
import dagger.hilt.android.AndroidEntryPoint
import factories.ViewModelFactories
import listeners.ResultActionListener
import listeners.ResultClickListener
import listeners.ResultDetailListener
import listeners.ScrollListener
import listeners.SearchTextWatcher
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSearchEventsBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import util.onTextChanged
import util.viewBinding

/**
 * Page allowing a user to search events
 */
@AndroidEntryPoint
class SearchEventsFragment : Fragment(R.layout.fragment_search_events) {

    // ViewBinding
    val binding by viewBinding(FragmentSearchEventsBinding::bind) {
        // Clears both adapter references so neither holds on to the old view's list; onViewCreated
        // builds a new adapter each time.
        recycler.adapter = null
        searchAdapter = null
    }

    private val searchViewModel by viewModels<SearchEventsViewModel> { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) }
    val viewModel: SearchEventsViewModel get() = searchViewModel
    val mainViewModel by activityViewModels<MainViewModel>()
    private val navController by lazyNavController()

    // Adapter holding search results
    @JvmField var searchAdapter: SearchResultsAdapter? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding.back.setOnClickListener {
            navController.popBackStack()
        }
        // The button scrolls the results back to the first item.
        binding.scrollToTopButton.setOnClickListener { binding.recycler.smoothScrollToPosition(0) }

        // Set search input listener
        binding.searchBarInput.onTextChanged(SearchTextWatcher(this))
        // Focusing the input and then forcing the keyboard open lets the user type at once.
        // SHOW_FORCED keeps the keyboard up until it is explicitly hidden.
        binding.searchBarInput.requestFocus()

        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

        // Handle user pulling to refresh the event list
        binding.swipeRefresh.setOnRefreshListener { searchViewModel.loadEvents() }

        // Configure the adapter
        searchAdapter = SearchResultsAdapter(
            addBottomPadding = true,
            onResultClicked = ResultClickListener(this),
            onQuickActionClicked = ResultActionListener(this),
            onViewEventClicked = ResultDetailListener(this),
        )

        // Listen to scrolling of the results list
        binding.recycler.setOnScrollChangeListener(ScrollListener(this))

        // Set the adapter
        binding.recycler.adapter = searchAdapter

        // Listen to navigation requests from the main view model
        mainViewModel.navigation.observe(viewLifecycleOwner) { navController.navigate(it) }

        // A newer copy of the app's event replaces the one in the results (ScreenObserver kind 7)
        mainViewModel.event.observe(viewLifecycleOwner, ScreenObserver(this, 7))

        // Listen to events/page loading state
        searchViewModel.loading.observe(viewLifecycleOwner) { binding.swipeRefresh.isRefreshing = it }

        // Shows whether a next page follows the results (ViewStateObserver case 1)
        searchViewModel.events.observe(viewLifecycleOwner, ViewStateObserver(this, 1))

        // Listen to updates on the results list
        searchViewModel.eventsData
            .observe(viewLifecycleOwner) {
                // A null list is ignored, so the adapter keeps showing its previous results.
                if (it != null) {
                    searchAdapter?.submitList(it)
                }
            }
    }
}
