/*
 * Shows every listed feature in a RecyclerView, with a back button that navigates up. The list
 * comes from the view model's LiveData and is passed to FeaturesAdapter on each change.
 */
package nu.veldezo.event_core.feature.settings.feature

import features.FeaturesAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.fivekeasd.R
import dagger.hilt.android.AndroidEntryPoint
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsFeaturesBinding
import util.viewBinding

@AndroidEntryPoint
class SettingsFeaturesFragment : Hilt_SettingsFeaturesFragment(R.layout.fragment_settings_features) {

    private val binding by viewBinding(FragmentSettingsFeaturesBinding::bind)
    private val viewModel by viewModels<SettingsFeaturesViewModel>()
    private val navigator by lazyNavController()

    @JvmField val adapter = FeaturesAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.back.setOnClickListener {
            navigator.navigateUp()
        }

        binding.recycler.adapter = adapter

        // Observing with viewLifecycleOwner rather than the fragment stops updates once the view
        // is destroyed, so a stale binding is never touched.
        viewModel.features.observe(viewLifecycleOwner) { features ->
            adapter.submitList(features)
        }
    }
}
