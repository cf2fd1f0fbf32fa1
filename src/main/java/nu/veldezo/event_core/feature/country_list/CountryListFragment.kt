/*
 * Shows countries grouped by initial letter in one list of mixed rows; tapping a group header asks
 * the view model to toggle that group.
 */
package nu.veldezo.event_core.feature.country_list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ScreenObserver
import com.mylaps.eventapp.fivekeasd.R
import countries.CountryGroup
import factories.ViewModelFactories
import nl.darkbyte.country_data.Country
import nu.veldezo.event_core.databinding.FragmentListBinding
import rows.TextRowAdapter
import util.viewBinding

class CountryListFragment : Fragment(R.layout.fragment_list) {

    val binding by viewBinding(FragmentListBinding::bind)
    val viewModel by viewModels<CountryListViewModel> { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) }

    /**
     * Rows are either CountryGroup headers or Country entries, and countries are indented with
     * four spaces; any other item type fails the Country cast. Taps on countries are ignored, so
     * only group rows change state.
     */
    @JvmField
    val adapter = TextRowAdapter<Any>(
        title = { if (it is CountryGroup) it.title else "    " + (it as Country).displayName() },
        onClick = { if (it is CountryGroup) viewModel.toggle(it) },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recycler.adapter = adapter
        viewModel.groups.observe(viewLifecycleOwner, ScreenObserver(this, 3))
    }
}
