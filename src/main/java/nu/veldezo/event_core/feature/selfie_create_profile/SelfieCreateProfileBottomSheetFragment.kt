/*
 * Bottom sheet whose action button opens profile setup when no profile exists, otherwise the start
 * number sheet. The profile repository is fetched through the AppComponent entry point on the
 * application context.
 */
package nu.veldezo.event_core.feature.selfie_create_profile

import android.os.Bundle
import android.view.View
import app.observers.ViewStateObserver
import com.mylaps.eventapp.fivekeasd.R
import dagger.hilt.EntryPoints
import di.AppComponent
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSelfieCreateProfileBottomSheetBinding
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import util.viewBinding

class SelfieCreateProfileBottomSheetFragment :
    EventBaseBottomSheetFragment(R.layout.fragment_selfie_create_profile_bottom_sheet) {

    val binding by viewBinding(FragmentSelfieCreateProfileBottomSheetBinding::bind)
    val navController by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val profile = EntryPoints.get(requireContext().applicationContext, AppComponent::class.java)
            .profileRepositoryProvider.get().getProfile()
        // Observing keeps the profile LiveData active, so profile.value reflects the latest
        // profile when the button is pressed.
        profile.observe(viewLifecycleOwner, ViewStateObserver(this, 14))
        binding.actionButton.setOnClickListener {
            // The sheet is dismissed first, then the destination is chosen from the value at tap
            // time.
            dismiss()
            if (profile.value == null) {
                navController.navigate(R.id.action_global_profileSetupFragment)
            } else {
                navController.navigate(R.id.profileStartNumberBottomSheetFragment)
            }
        }
    }
}
