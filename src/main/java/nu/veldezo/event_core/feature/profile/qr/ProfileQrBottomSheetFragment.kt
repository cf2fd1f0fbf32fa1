/*
 * Bottom sheet that shows the QR code of the user's linked participant. It observes the profile
 * from ProfileRepository, reached through the application's AppComponent entry point. Each profile
 * that has a participant makes ProfileQrViewModel render a new bitmap into qrCode. A null profile,
 * or one without a participant, renders nothing, so any earlier code stays shown.
 */
package nu.veldezo.event_core.feature.profile.qr

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.observers.ViewStateObserver
import com.mylaps.eventapp.fivekeasd.R
import dagger.hilt.EntryPoints
import di.AppComponent
import factories.ViewModelFactories
import nu.veldezo.event_core.databinding.FragmentProfileQrBottomSheetBinding
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import util.viewBinding

class ProfileQrBottomSheetFragment : EventBaseBottomSheetFragment(R.layout.fragment_profile_qr_bottom_sheet) {

    val binding by viewBinding(FragmentProfileQrBottomSheetBinding::bind)

    private val viewModel: ProfileQrViewModel by viewModels { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.qrCode.observe(viewLifecycleOwner, ViewStateObserver(this, 8))
        EntryPoints.get(requireContext().applicationContext, AppComponent::class.java).profileRepositoryProvider.get()
            .getProfile().observe(viewLifecycleOwner) { it?.participant?.let(viewModel::show) }
    }
}
