package nu.veldezo.event_core.feature.qr

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.n_2
import com.mylaps.eventapp.fivekeasd.R
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentScanQrBinding
import reflection.PropertyRef
import util.observeEvent
import util.viewBinding

class ScanQrFragment : Hilt_ScanQrFragment(R.layout.fragment_scan_qr) {

    val binding by viewBinding(FragmentScanQrBinding::bind)
    val viewModel: ScanQrViewModel by viewModels()
    val navController by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.loading.observe(viewLifecycleOwner, n_2(this, 22))
        viewModel.followed.observeEvent(viewLifecycleOwner) { participant ->
            Toast.makeText(requireContext(), getString(R.string.scan_qr_following, participant.fullName()), Toast.LENGTH_SHORT).show()
            navController.navigateUp()
        }
        viewModel.invalidCode.observeEvent(viewLifecycleOwner) {
            Toast.makeText(requireContext(), R.string.scan_qr_invalid, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        @JvmField
        val delegatedProperties = arrayOf<PropertyRef<Any>>(PropertyRef(ScanQrFragment::binding))
    }
}
