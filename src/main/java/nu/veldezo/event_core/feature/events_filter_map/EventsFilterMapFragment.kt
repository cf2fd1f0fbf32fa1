/*
 * Searches and filters events with a text field, a result count and a paged list, and opens a
 * chosen event through the shared main view model. Typed text goes into the view model's query
 * state, and the list, the count and the next-page stream come back as LiveData. The filter button
 * opens the filter bottom sheet.
 */
package nu.veldezo.event_core.feature.events_filter_map

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.observers.CallbackObserver
import com.mylaps.eventapp.fivekeasd.R
import eventlist.EventsAdapter
import eventlist.openEvent
import factories.ViewModelFactories
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentEventsFilterMapBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import util.onTextChanged
import util.viewBinding

class EventsFilterMapFragment : Fragment(R.layout.fragment_events_filter_map) {

    val binding by viewBinding(FragmentEventsFilterMapBinding::bind)
    val viewModel by viewModels<EventsFilterMapViewModel> { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) }
    /**
     * activityViewModels shares MainViewModel with the hosting activity, so an event opened here
     * is seen beyond this fragment.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val navController by lazyNavController()
    /**
     * The first callback opens an event through MainViewModel; the second asks this screen's view
     * model for the next page.
     */
    private val eventsAdapter = EventsAdapter({ openEvent(mainViewModel, it) }, { viewModel.loadNextPage() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recycler.adapter = eventsAdapter
        binding.back.setOnClickListener { navController.navigateUp() }
        binding.filterButton.setOnClickListener { navController.navigate(R.id.eventFilterBottomSheetFragment) }
        binding.searchInput.onTextChanged { viewModel.queryState.value = it }
        // A null list is a load under way; the view model knows whether pages follow.
        viewModel.eventsView.observe(viewLifecycleOwner) { events ->
            binding.loader.isVisible = events == null
            // true is passed on every update, and while loading the adapter gets an empty list as
            // the loader shows.
            eventsAdapter.setItems(events.orEmpty(), true)
        }
        // A null count clears the text. Otherwise the count picks the plural form and is also the
        // format argument, so 1 gives the singular text and 5 the plural text with 5 in it.
        viewModel.resultCountView.observe(viewLifecycleOwner) { count ->
            binding.resultCount.text = count?.let { resources.getQuantityString(R.plurals.events_filter_map_results, it, it) }
        }
        mainViewModel.event.observe(viewLifecycleOwner, CallbackObserver(this, 3))
        viewModel.nextPage.observe(viewLifecycleOwner, CallbackObserver(viewModel, 4))
    }
}
