/*
 * Informational bottom sheet that inflates its layout and has one job: the close button dismisses
 * the sheet. @AndroidEntryPoint and the Hilt_ superclass let Hilt set the fragment up.
 */
package nu.veldezo.event_core.feature.start_number_info

import android.os.Bundle
import android.view.View
import com.mylaps.eventapp.fivekeasd.R
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.databinding.FragmentStartNumberInfoBottomSheetBinding
import util.viewBinding

@AndroidEntryPoint
class StartNumberInfoBottomSheetFragment :
    Hilt_StartNumberInfoBottomSheetFragment(R.layout.fragment_start_number_info_bottom_sheet) {

    private val binding by viewBinding(FragmentStartNumberInfoBottomSheetBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.closeButton.setOnClickListener { dismiss() }
    }
}
