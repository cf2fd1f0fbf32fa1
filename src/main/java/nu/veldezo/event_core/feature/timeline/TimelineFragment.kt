package nu.veldezo.event_core.feature.timeline

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.timeline.LoadNextPageAction
import app.timeline.SpacingItemDecoration
import app.timeline.TimelineObserver
import com.mylaps.eventapp.fivekeasd.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentTimelineBinding
import observer.ObserverDispatcher
import util.viewBinding

@AndroidEntryPoint
class TimelineFragment : Hilt_TimelineFragment(R.layout.fragment_timeline) {

    val binding by viewBinding(FragmentTimelineBinding::bind)
    internal val viewModel: TimelineViewModel by viewModels()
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

        viewModel.timelineLiveData.observe(viewLifecycleOwner) { updatesAdapter.submitUpdates(it?.items.orEmpty()) }
        viewModel.participantsState.observe(viewLifecycleOwner, TimelineObserver(this, 1))
        viewModel.refreshEvents.observe(viewLifecycleOwner, TimelineObserver(this, 0))
        viewModel.loading.observe(viewLifecycleOwner, ObserverDispatcher(this, 11))
    }

    private fun refresh() {
        viewModel.refreshEvents.value = true
        viewModel.viewModelScope.launch {
            viewModel.showLoading()
            viewModel.loadTimeline()
            viewModel.pollLiveTracking()
            viewModel.loadUnreadNotifications()
            viewModel.hideLoading()
        }
    }

    private companion object {
        // How close to the end of the list the next page is asked for.
        const val PAGE_AHEAD = 3
    }
}
