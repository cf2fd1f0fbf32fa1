/*
 * Bottom sheet listing sponsors by name. Tapping one opens its url through LinkHelper. The view
 * model's sponsor list goes to an observer object, and the rows use the adapter attached here.
 */
package nu.veldezo.event_core.feature.sponsor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.observers.ViewStateObserver
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.databinding.FragmentLoaderListBinding
import rows.TextRowAdapter
import util.LinkHelper
import util.viewBinding

class SponsorListBottomSheetFragment : Hilt_SponsorListBottomSheetFragment(R.layout.fragment_loader_list) {

    val binding by viewBinding(FragmentLoaderListBinding::bind)
    val viewModel by viewModels<SponsorViewModel>()

    /**
     * It is created with the fragment and attached in onViewCreated. The click reads the tapped
     * sponsor's url at tap time.
     */
    @JvmField
    val adapter = TextRowAdapter<Sponsor>({ it.name }, onClick = { LinkHelper.openLink(this, it.url) })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.content.adapter = adapter
        viewModel.sponsors.observe(viewLifecycleOwner, ViewStateObserver(this, 25))
    }
}
