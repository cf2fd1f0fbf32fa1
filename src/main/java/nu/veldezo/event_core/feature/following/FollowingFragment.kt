/*
 * Shows the participants the user follows in a list with pull-to-refresh. The fragment hands the
 * list adapter and the refresh gesture to FollowingViewModel, then observes its participant list,
 * loading flag and emptiness flag with the view lifecycle, so updates stop once the view is
 * destroyed. Tapping a row that is a Participant navigates to that participant's directions.
 */
package nu.veldezo.event_core.feature.following

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.observers.ViewStateObserver
import app.observers.CallbackObserver
import com.mylaps.eventapp.fivekeasd.R
import factories.ViewModelFactories
import navigation.lazyNavController
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.FragmentFollowingBinding
import participantlist.ParticipantsAdapter
import util.viewBinding

class FollowingFragment : Fragment(R.layout.fragment_following) {

    val binding by viewBinding(FragmentFollowingBinding::bind)
    val viewModel by viewModels<FollowingViewModel> { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) }
    private val navController by lazyNavController()

    /**
     * The first lambda gives the adapter the view lifecycle owner only when asked, because it
     * exists only while a view does. The third callback is empty, so next-page requests from the
     * adapter do nothing here.
     */
    private val adapter = ParticipantsAdapter(
        { viewLifecycleOwner },
        { if (it is Participant) navController.navigate(it.directions()) },
        {},
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }

        // Each emission replaces all items. The false argument sits where
        // SearchParticipantsFragment passes whether a next page exists.
        viewModel.participants.observe(viewLifecycleOwner) { adapter.setItems(it, false, null) }
        viewModel.loading.observe(viewLifecycleOwner, ViewStateObserver(this, 2))
        viewModel.isEmpty.observe(viewLifecycleOwner, CallbackObserver(this, 8))
    }
}
