package nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.observers.ViewStateObserver
import com.mylaps.eventapp.fivekeasd.R
import factories.ViewModelFactories
import location.LocationClient
import nu.veldezo.event_core.databinding.FragmentRaceDetailBottomSheetBinding
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import observer.ObserverDispatcher
import poi.PoiAdapter
import util.viewBinding

class RaceDetailBottomSheetFragment : EventBaseBottomSheetFragment(R.layout.fragment_race_detail_bottom_sheet) {

    val binding by viewBinding(FragmentRaceDetailBottomSheetBinding::bind)
    val viewModel by viewModels<RaceDetailViewModel> { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) }

    lateinit var poiAdapter: PoiAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        poiAdapter = PoiAdapter()
        binding.poiRecycler.adapter = poiAdapter

        viewModel.race.observe(viewLifecycleOwner) { race -> binding.title.text = race?.name }
        viewModel.pois.observe(viewLifecycleOwner) { pois ->
            poiAdapter.pois = pois
            poiAdapter.refresh(poiAdapter.buildItems())
        }
        viewModel.loading.observe(viewLifecycleOwner, ViewStateObserver(this, 28))
        LocationClient(requireContext()).observe(viewLifecycleOwner, ObserverDispatcher(this, 12))
    }
}
