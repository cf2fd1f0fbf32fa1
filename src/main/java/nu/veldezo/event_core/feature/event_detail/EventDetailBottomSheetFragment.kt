/*
 * Shows an event's title, races and followed participants in a bottom sheet. The event ID argument
 * is written into the view model's trigger as the last step, after every observer is attached. The
 * title shows a loading text until the mapped Resource is a Success.
 */
package nu.veldezo.event_core.feature.event_detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ScreenObserver
import androidx.navigation.fragment.findNavController
import app.observers.CallbackObserver
import com.mylaps.eventapp.fivekeasd.R
import factories.ViewModelFactories
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.databinding.FragmentEventDetailBinding
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import participants.FollowingAdapter
import rows.TextRowAdapter
import util.viewBinding

class EventDetailBottomSheetFragment : EventBaseBottomSheetFragment(R.layout.fragment_event_detail) {

    val binding by viewBinding(FragmentEventDetailBinding::bind)
    val viewModel by viewModels<EventDetailViewModel> { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) }

    @JvmField
    var raceAdapter: TextRowAdapter<Race>? = null

    /**
     * Tapping a followed participant navigates to the directions that participant provides.
     */
    @JvmField
    val followingAdapter = FollowingAdapter { findNavController().navigate(it.directions()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created on each view creation, not at construction; each race row takes the name as
        // title and the formatted distance as subtitle.
        raceAdapter = TextRowAdapter({ it.name }, { it.formattedDistance() })
        binding.raceRecycler.adapter = raceAdapter
        binding.followingRecycler.adapter = followingAdapter
        viewModel.eventDistinct.observe(viewLifecycleOwner) {
            binding.title.text = if (it is Resource.Success) it.data.name else getString(R.string.events_loading)
        }
        viewModel.races.observe(viewLifecycleOwner, ScreenObserver(this, 4))
        viewModel.participants.observe(viewLifecycleOwner, CallbackObserver(this, 2))
        // A missing id entry reads as 0, while requireArguments throws when there are no arguments
        // at all.
        viewModel.eventIdTrigger.value = requireArguments().getLong("id")
    }
}
