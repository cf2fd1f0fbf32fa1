/*
 * Callback objects for the event search screen, each holding the fragment and acting on its view
 * models: typing updates the query, taps select or navigate, and scrolling toggles the
 * scroll-to-top button and loads pages.
 */
package listeners

import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.ActionOnlyNavDirections
import app.navigation.actions.EventDetailBottomSheetAction
import app.navigation.actions.EventsFilterMapAction
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment

class SearchTextWatcher(private val fragment: SearchEventsFragment) : (String) -> Unit {
    override fun invoke(query: String) {
        fragment.viewModel.searchQuery.value = query
    }
}

class ResultClickListener(private val fragment: SearchEventsFragment) : (Event) -> Unit {
    override fun invoke(event: Event) {
        // The event is selected before the timeline navigation is posted.
        fragment.mainViewModel.selectEvent(event.id)
        fragment.mainViewModel.navigation.value = ActionOnlyNavDirections(R.id.action_global_timeline)
    }
}

class ResultActionListener(private val fragment: SearchEventsFragment) : (Event) -> Unit {
    override fun invoke(event: Event) {
        fragment.mainViewModel.navigation.value = EventsFilterMapAction(eventId = event.id)
    }
}

class ResultDetailListener(private val fragment: SearchEventsFragment) : (Event) -> Unit {
    override fun invoke(event: Event) {
        fragment.mainViewModel.navigation.value = EventDetailBottomSheetAction(event.id)
    }
}

class ScrollListener(private val fragment: SearchEventsFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The button shows whenever the list can still scroll up, meaning it is not at the top.
        fragment.binding.scrollToTopButton.isVisible = view.canScrollVertically(-1)
        // Every scroll change at the bottom calls loadNextPage again.
        if (!view.canScrollVertically(1)) fragment.viewModel.loadNextPage()
    }
}
