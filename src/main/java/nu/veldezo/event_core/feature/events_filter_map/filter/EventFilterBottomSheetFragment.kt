package nu.veldezo.event_core.feature.events_filter_map.filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.observers.ViewStateObserver
import app.observers2.CallbackObserver
import com.mylaps.eventapp.fivekeasd.R
import factories.ViewModelFactories
import filter.EventFilter
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentEventFilterBinding
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import util.viewBinding

class EventFilterBottomSheetFragment : EventBaseBottomSheetFragment(R.layout.fragment_event_filter) {

    val binding by viewBinding(FragmentEventFilterBinding::bind)
    val viewModel by viewModels<EventFilterViewModel> { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) }

    @JvmField
    val navController = lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.queryInput.setText(viewModel.filter.value?.query)
        binding.applyButton.setOnClickListener {
            viewModel.applyFilter(EventFilter(binding.queryInput.text.toString().ifBlank { null }))
        }
        binding.resetButton.setOnClickListener { viewModel.clearFilter() }
        viewModel.applied.observe(viewLifecycleOwner, ViewStateObserver(this, 0))
        viewModel.cleared.observe(viewLifecycleOwner, CallbackObserver(this, 5))
    }
}
