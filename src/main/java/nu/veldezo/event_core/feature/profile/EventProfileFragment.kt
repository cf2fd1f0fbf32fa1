/*
 * Shows timeline updates, one text row each. On every view creation it fetches the timeline
 * through the application's AppComponent entry point and writes the items into its own
 * ProfileViewModel, whose listUpdatesLive is observed. The fetch runs in the view lifecycle scope,
 * so it stops when the view is destroyed. A failed call leaves the list untouched.
 */
package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.observers.CallbackObserver
import com.mylaps.eventapp.fivekeasd.R
import dagger.hilt.EntryPoints
import di.AppComponent
import factories.ViewModelFactories
import kotlinx.coroutines.launch
import network.safeCall
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.databinding.FragmentEventProfileBinding
import util.dataOrNull
import util.viewBinding

class EventProfileFragment : Fragment(R.layout.fragment_event_profile) {

    val binding by viewBinding(FragmentEventProfileBinding::bind)

    private val viewModel: ProfileViewModel by viewModels(
        factoryProducer = { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) },
    )

    /**
     * As a when expression without else, this must cover every ListUpdate type, so a new type will
     * not compile until it gets a branch. Selfie gives null, which shows an empty row.
     */
    @JvmField
    val activityAdapter = ProfileRowAdapter<ListUpdate> { update ->
        when (update) {
            is ListUpdate.Featured -> update.title
            is ListUpdate.General -> update.title
            is ListUpdate.ParticipantStarted -> update.participant.fullName()
            is ListUpdate.ParticipantFinished -> update.participant.fullName()
            is ListUpdate.Selfie -> null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.activityRecycler.adapter = activityAdapter
        viewModel.listUpdatesLive.observe(viewLifecycleOwner, CallbackObserver(this, 17))
        val timeline = EntryPoints.get(requireContext().applicationContext, AppComponent::class.java).timelineRepositoryProvider.get()
        viewLifecycleOwner.lifecycleScope.launch { safeCall { timeline.requestTimeline() }.dataOrNull()?.let { viewModel.listUpdates.value = it.items } }
    }
}
