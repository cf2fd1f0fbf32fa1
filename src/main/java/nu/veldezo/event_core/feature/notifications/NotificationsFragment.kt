/*
 * Lists notifications with a title and body per row and refreshes them on pull through
 * NotificationsViewModel. Each emitted list goes to the adapter with submitList. Loading is passed
 * to a ScreenObserver given this fragment.
 */
package nu.veldezo.event_core.feature.notifications

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ScreenObserver
import com.mylaps.eventapp.fivekeasd.R
import factories.ViewModelFactories
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.databinding.FragmentRefreshListBinding
import rows.TextRowAdapter
import util.viewBinding

class NotificationsFragment : Fragment(R.layout.fragment_refresh_list) {

    val binding by viewBinding(FragmentRefreshListBinding::bind)
    val viewModel by viewModels<NotificationsViewModel> { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) }
    /**
     * Created with the fragment rather than the view, so it survives view recreation and is
     * reattached in onViewCreated.
     */
    private val adapter = TextRowAdapter<Notification>({ it.title }, { it.body })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recycler.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        viewModel.notifications.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.loading.observe(viewLifecycleOwner, ScreenObserver(this, 11))
    }
}
