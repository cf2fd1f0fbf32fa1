/*
 * Screen listing the distance units with the current one marked. Tapping a row calls the view
 * model's select, which rebuilds the list, and the back button navigates up. The view model comes
 * from the shared factory helper, which wraps the default factory.
 */
package nu.veldezo.event_core.feature.settings.units

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.fivekeasd.R
import factories.ViewModelFactories
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsUnitsBinding
import observer.ObserverDispatcher
import units.UnitsAdapter
import util.viewBinding

class SettingsUnitsFragment : Fragment(R.layout.fragment_settings_units) {

    private val binding by viewBinding(FragmentSettingsUnitsBinding::bind) { recycler.adapter = null }

    private val viewModel: SettingsUnitsViewModel by viewModels {
        ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory)
    }

    val navController by lazyNavController()

    @JvmField
    val adapter = UnitsAdapter { viewModel.select(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navController.navigateUp() }
        binding.recycler.adapter = adapter
        viewModel.units.observe(viewLifecycleOwner, ObserverDispatcher(this, 9))
    }
}
