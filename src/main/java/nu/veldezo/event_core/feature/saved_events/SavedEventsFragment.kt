/*
 * Lists saved events from SavedEventsViewModel. Pull to refresh fetches each saved event again.
 * The list, its count and the loading flag are observed for this view, and tapping an event hands
 * it to openEvent with the activity's MainViewModel.
 */
package nu.veldezo.event_core.feature.saved_events

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ScreenObserver
import app.observers.CallbackObserver
import com.mylaps.eventapp.fivekeasd.R
import eventlist.EventsAdapter
import eventlist.openEvent
import factories.ViewModelFactories
import nu.veldezo.event_core.databinding.FragmentSavedEventsBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import util.viewBinding

class SavedEventsFragment : Fragment(R.layout.fragment_saved_events) {

    val binding by viewBinding(FragmentSavedEventsBinding::bind)
    val viewModel by viewModels<SavedEventsViewModel> { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) }
    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * MainViewModel is activity-scoped, so opening an event acts on state shared beyond this
     * fragment.
     */
    private val eventsAdapter = EventsAdapter({ openEvent(mainViewModel, it) })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recycler.adapter = eventsAdapter
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        // Each emission replaces the adapter's items with the DAO's current list.
        viewModel.events.observe(viewLifecycleOwner) { eventsAdapter.setItems(it, false) }
        viewModel.count.observe(viewLifecycleOwner, ScreenObserver(this, 26))
        viewModel.loading.observe(viewLifecycleOwner, CallbackObserver(this, 24))
    }
}
