/*
 * Free-text participant search with pull-to-refresh, paging, a scroll-to-top button and a settings
 * link. Text changes go to a SearchQueryListener built on this fragment, while searchQuery is
 * observed through a ScreenObserver given the view model. The list is shown with a flag for
 * whether a next page exists, taken from the view model's pagination. The activity-wide selected
 * participant from MainViewModel is observed as well.
 */
package nu.veldezo.event_core.feature.participants

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ScreenObserver
import app.observers.ViewStateObserver
import app.observers.CallbackObserver
import app.ui.participants.LoadNextPageAction
import app.ui.participants.NavigateToSettingsAction
import app.ui.participants.ParticipantClickHandler
import app.ui.participants.ScrollToTopListener
import app.ui.participants.SearchQueryListener
import com.mylaps.eventapp.fivekeasd.R
import factories.ViewModelFactories
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSearchParticipantsBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import participantlist.ParticipantsAdapter
import util.viewBinding

class SearchParticipantsFragment : Fragment(R.layout.fragment_search_participants) {

    val binding by viewBinding(FragmentSearchParticipantsBinding::bind)
    val viewModel by viewModels<SearchParticipantsViewModel> { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) }
    val navController by lazyNavController()
    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Built with the fragment, so it outlives the view and is reattached in onViewCreated.
     */
    private val adapter = ParticipantsAdapter({ viewLifecycleOwner }, ParticipantClickHandler(this), LoadNextPageAction(this))

    /**
     * The query is seeded in onCreate, before any view observes it, and only when it is null. A
     * query the view model kept across recreation is left alone.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a query every participant is listed.
        if (viewModel.searchQuery.value == null) viewModel.searchQuery.value = ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setOnScrollChangeListener(ScrollToTopListener(this))
        binding.scrollToTopButton.setOnClickListener { binding.recyclerView.scrollToPosition(0) }
        binding.settingsButton.setOnClickListener { NavigateToSettingsAction(this)() }
        // An empty or missing query is sent to search as null.
        binding.swipeRefresh.setOnRefreshListener { viewModel.search(viewModel.searchQuery.value?.takeIf { it.isNotEmpty() }, true) }
        val queryListener = SearchQueryListener(this)
        // A null Editable becomes an empty string, so the listener always receives text.
        binding.searchBar.doAfterTextChanged { queryListener(it?.toString().orEmpty()) }

        viewModel.searchQuery.observe(viewLifecycleOwner, ScreenObserver(viewModel, 15))
        viewModel.refreshing.observe(viewLifecycleOwner, ViewStateObserver(this, 6))
        // For example, a pagination with a next link gives true so the adapter can ask for more.
        // No pagination or no next link gives false.
        viewModel.participants.observe(viewLifecycleOwner) { adapter.setItems(it, viewModel.pagination?.links?.next != null, null) }
        mainViewModel.participant.observe(viewLifecycleOwner, CallbackObserver(this, 15))
    }
}
