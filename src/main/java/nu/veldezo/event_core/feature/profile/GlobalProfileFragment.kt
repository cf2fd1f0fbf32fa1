/*
 * Lists the user's events by name and reloads them, together with the profile badges, on each view
 * creation and on swipe to refresh. Both loads go through this fragment's own ProfileViewModel,
 * whose eventsLive feeds the adapter.
 */
package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.observers.ViewStateObserver
import com.mylaps.eventapp.fivekeasd.R
import factories.ViewModelFactories
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.databinding.FragmentGlobalProfileBinding
import util.viewBinding

class GlobalProfileFragment : Fragment(R.layout.fragment_global_profile) {

    val binding by viewBinding(FragmentGlobalProfileBinding::bind)

    private val viewModel: ProfileViewModel by viewModels(
        factoryProducer = { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) },
    )

    private val eventsAdapter = ProfileRowAdapter<Event> { it.name }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recycler.adapter = eventsAdapter
        // Swipe and the initial load share refresh, so both issue the same two requests.
        binding.swipeRefresh.setOnRefreshListener { refresh() }
        viewModel.isLoadingLive.observe(viewLifecycleOwner, ViewStateObserver(this, 7))
        viewModel.eventsLive.observe(viewLifecycleOwner) { eventsAdapter.submitList(it) }
        refresh()
    }

    private fun refresh() {
        viewModel.retrieveProfile(badgesOnly = true)
        viewModel.retrieveEvents()
    }
}
