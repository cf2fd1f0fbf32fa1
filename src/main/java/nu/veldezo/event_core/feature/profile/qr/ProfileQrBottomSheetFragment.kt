package nu.veldezo.event_core.feature.profile.qr

import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.databinding.FragmentProfileQrBottomSheetBinding
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import util.viewBinding

class ProfileQrBottomSheetFragment : EventBaseBottomSheetFragment(R.layout.fragment_profile_qr_bottom_sheet) {

    val binding by viewBinding(FragmentProfileQrBottomSheetBinding::bind)
}
