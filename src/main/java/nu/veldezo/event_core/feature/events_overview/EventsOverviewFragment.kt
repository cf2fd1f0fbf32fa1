/*
 * Shows the events overview as one mixed list: a sports header, the distinct sports of the loaded
 * events, an upcoming header and then the events. Buttons lead to search, saved events and the
 * filter map, and pull-to-refresh reloads through the view model. Tapping an event opens it
 * through the activity-scoped main view model, and tapping a header with an arrow opens the full
 * events list.
 */
package nu.veldezo.event_core.feature.events_overview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ScreenObserver
import app.navigation.actions.EventsFilterMapAction
import com.mylaps.eventapp.fivekeasd.R
import eventlist.openEvent
import factories.ViewModelFactories
import navigation.lazyNavController
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.databinding.FragmentEventsOverviewBinding
import nu.veldezo.event_core.feature.events_overview.model.EventsOverviewHeaderType
import nu.veldezo.event_core.feature.main.MainViewModel
import rows.TextRowAdapter
import util.viewBinding

class EventsOverviewFragment : Fragment(R.layout.fragment_events_overview) {

    val binding by viewBinding(FragmentEventsOverviewBinding::bind)
    val viewModel by viewModels<EventsOverviewViewModel> { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) }
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val navController by lazyNavController()

    /**
     * A header with showArrow gets " ›" appended. The else branch casts to Event, so only headers,
     * sports and events may be in the list.
     */
    private val adapter = TextRowAdapter<Any>(
        title = { item ->
            when (item) {
                is EventsOverviewHeaderType -> getString(item.titleRes) + if (item.showArrow) " ›" else ""
                is Sport -> getString(item.nameRes)
                else -> (item as Event).name
            }
        },
        onClick = { item ->
            if (item is Event) openEvent(mainViewModel, item)
            if (item is EventsOverviewHeaderType && item.showArrow) navController.navigate(R.id.eventsListFragment)
        },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recycler.adapter = adapter
        binding.search.setOnClickListener { navController.navigate(R.id.searchEventsFragment) }
        binding.saved.setOnClickListener { navController.navigate(R.id.savedEventsFragment) }
        binding.map.setOnClickListener { navController.navigate(EventsFilterMapAction()) }
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        viewModel.loading.observe(viewLifecycleOwner) { binding.swipeRefresh.isRefreshing = it }
        viewModel.events.observe(viewLifecycleOwner) { events ->
            val sports = events.mapNotNull { it.sport }.distinct()
            // For example events in running, running and cycling give the rows SPORTS, running,
            // cycling, UPCOMING and then all three events; an event without a sport is left out of
            // the sport rows but still listed.
            adapter.submitList(listOf<Any>(EventsOverviewHeaderType.SPORTS) + sports + EventsOverviewHeaderType.UPCOMING + events)
        }
        mainViewModel.event.observe(viewLifecycleOwner, ScreenObserver(this, 6))
        // Loads only when no list is held yet, so coming back to the screen reuses the view
        // model's data instead of fetching again.
        if (viewModel.events.value == null) viewModel.refresh()
    }
}
