package nu.veldezo.event_core.feature.timeline

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.timeline.LoadNextPageAction
import app.timeline.OpenSettingsAction
import app.timeline.SpacingItemDecoration
import app.timeline.TimelineObserver
import badge.UnreadBadge
import com.mylaps.eventapp.fivekeasd.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livedata.combine
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentTimelineBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import observer.ObserverDispatcher
import util.viewBinding

@AndroidEntryPoint
class TimelineFragment : Hilt_TimelineFragment(R.layout.fragment_timeline) {

    val binding by viewBinding(FragmentTimelineBinding::bind)
    internal val viewModel: TimelineViewModel by viewModels()
    private val mainViewModel by activityViewModels<MainViewModel>()
    val navController by lazyNavController()

    val participantAdapter = TimelineParticipantAdapter(this)

    private val updatesAdapter = TimelineAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updatesAdapter.submitUpdates(emptyList())
        with(binding.recyclerView) {
            adapter = updatesAdapter
            addItemDecoration(SpacingItemDecoration(this))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val last = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    if (last >= updatesAdapter.itemCount - PAGE_AHEAD) LoadNextPageAction(this@TimelineFragment)()
                }
            })
        }
        binding.swipeRefresh.setOnRefreshListener { refresh() }
        binding.settings.setOnClickListener { OpenSettingsAction(this)() }
        binding.notifications.setOnClickListener { navController.navigate(R.id.notificationsFragment) }
        UnreadBadge.instance.count.observe(viewLifecycleOwner) { binding.notifications.text = getString(R.string.timeline_notifications, it) }

        viewModel.timelineLiveData.observe(viewLifecycleOwner) { updatesAdapter.submitUpdates(it?.items.orEmpty()) }
        mainViewModel.event.combine(viewModel.header).observe(viewLifecycleOwner) { (event, header) ->
            updatesAdapter.header = listOfNotNull(event) + header.orEmpty()
        }
        viewModel.pollEvents.observe(viewLifecycleOwner) { viewModel.viewModelScope.launch { viewModel.pollLiveTracking() } }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                while (true) {
                    delay(POLL_MS)
                    viewModel.pollEvents.value = true
                }
            }
        }
        viewModel.participantsState.observe(viewLifecycleOwner, TimelineObserver(this, 1))
        viewModel.refreshEvents.observe(viewLifecycleOwner, TimelineObserver(this, 0))
        viewModel.loading.observe(viewLifecycleOwner, ObserverDispatcher(this, 11))
    }

    private fun refresh() {
        viewModel.refreshEvents.value = true
        viewModel.viewModelScope.launch {
            viewModel.showLoading()
            viewModel.loadTimeline()
            viewModel.loadHeader()
            viewModel.pollLiveTracking()
            viewModel.loadUnreadNotifications()
            viewModel.hideLoading()
        }
    }

    private companion object {
        // How close to the end of the list the next page is asked for.
        const val PAGE_AHEAD = 3
        const val POLL_MS = 30_000L
    }
}
