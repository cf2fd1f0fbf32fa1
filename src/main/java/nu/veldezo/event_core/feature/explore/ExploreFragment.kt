/*
 * Shows the explore screen: a header for the configured event, its races, and shortcut rows that
 * navigate when they have a destination. Each list has its own adapter fed by LiveData from the
 * view model; header and race updates go to observer objects, and shortcuts are submitted here.
 */
package nu.veldezo.event_core.feature.explore

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ScreenObserver
import androidx.navigation.fragment.findNavController
import app.observers.CallbackObserver
import com.mylaps.eventapp.fivekeasd.R
import factories.ViewModelFactories
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.databinding.FragmentExploreBinding
import rows.TextRowAdapter
import util.viewBinding

class ExploreFragment : Fragment(R.layout.fragment_explore) {

    val binding by viewBinding(FragmentExploreBinding::bind)
    val viewModel by viewModels<ExploreViewModel> { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) }

    @JvmField
    val headerAdapter = TextRowAdapter<ExploreHeaderComponent>({ it.event.name })

    @JvmField
    var raceAdapter: TextRowAdapter<Race>? = null

    /**
     * Shortcuts without directions are listed but do nothing on tap.
     */
    private val shortcutAdapter = TextRowAdapter<ListShortcut>({ it.title }, onClick = { shortcut ->
        shortcut.directions()?.let { findNavController().navigate(it) }
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The race adapter is created anew with each view; its rows pair the race name with the
        // formatted distance.
        raceAdapter = TextRowAdapter({ it.name }, { it.formattedDistance() })
        binding.header.adapter = headerAdapter
        binding.raceRecycler.adapter = raceAdapter
        binding.shortcutRecycler.adapter = shortcutAdapter
        viewModel.header.observe(viewLifecycleOwner, CallbackObserver(this, 7))
        viewModel.races.observe(viewLifecycleOwner, ScreenObserver(this, 8))
        viewModel.shortcuts.observe(viewLifecycleOwner) { shortcutAdapter.submitList(it) }
    }
}
