/*
 * Shows a pull-to-refresh list of paged events and opens the tapped one through the
 * activity-scoped main view model. Swiping reloads from the first page, the adapter asks for
 * further pages, and the events and loading state come back as LiveData.
 */
package nu.veldezo.event_core.feature.events_list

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
import nu.veldezo.event_core.databinding.FragmentRefreshListBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import util.viewBinding

class EventsListFragment : Fragment(R.layout.fragment_refresh_list) {

    val binding by viewBinding(FragmentRefreshListBinding::bind)
    val viewModel by viewModels<EventsListViewModel> { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) }
    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * The second callback requests the next page, and the view model ignores it when no further
     * page is linked or a load is running.
     */
    @JvmField
    val eventsAdapter = EventsAdapter({ openEvent(mainViewModel, it) }, { viewModel.loadNextPage() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recycler.adapter = eventsAdapter
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        viewModel.events.observe(viewLifecycleOwner, ScreenObserver(this, 5))
        viewModel.loading.observe(viewLifecycleOwner, CallbackObserver(this, 6))
    }
}
