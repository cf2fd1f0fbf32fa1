/*
 * Edits the event filter in a bottom sheet. It pre-fills the query and the upcoming checkbox from
 * the current filter, builds a new EventFilter on apply, and resets on clear. The view model
 * stores the filter and sends one-shot applied and cleared events, which the observers here react
 * to.
 */
package nu.veldezo.event_core.feature.events_filter_map.filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.observers.ViewStateObserver
import app.observers.CallbackObserver
import com.mylaps.eventapp.fivekeasd.R
import factories.ViewModelFactories
import filter.EventFilter
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentEventFilterBinding
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import util.viewBinding
import java.time.ZonedDateTime

class EventFilterBottomSheetFragment : EventBaseBottomSheetFragment(R.layout.fragment_event_filter) {

    val binding by viewBinding(FragmentEventFilterBinding::bind)
    val viewModel by viewModels<EventFilterViewModel> { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) }

    @JvmField
    val navController = lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pre-filling runs on each view creation from the stored filter, so reopening shows the
        // last applied values; with no stored filter the field stays empty and the box unchecked.
        binding.queryInput.setText(viewModel.filter.value?.query)
        binding.upcomingCheck.isChecked = viewModel.filter.value?.dateRange != null
        binding.applyButton.setOnClickListener {
            // "Upcoming" is the preset range that starts today.
            val upcoming = if (binding.upcomingCheck.isChecked) DateRange(ZonedDateTime.now(), isPreset = true) else null
            // A blank query becomes null, so input of only spaces is stored as no query, not as a
            // whitespace search.
            viewModel.applyFilter(EventFilter(binding.queryInput.text.toString().ifBlank { null }, upcoming))
        }
        binding.resetButton.setOnClickListener { viewModel.clearFilter() }
        viewModel.applied.observe(viewLifecycleOwner, ViewStateObserver(this, 0))
        viewModel.cleared.observe(viewLifecycleOwner, CallbackObserver(this, 5))
    }
}
