/*
 * Error screen inside the profile parent. Retry fires refreshTrigger on the ProfileViewModel it
 * shares with that parent, and create is a plain factory.
 */
package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import android.view.View
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.databinding.FragmentProfileErrorBinding
import util.sendEvent
import util.viewBinding

class ProfileErrorFragment : BaseProfileFragment(R.layout.fragment_profile_error) {

    private val binding by viewBinding(FragmentProfileErrorBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.retryButton.setOnClickListener { profileViewModel.refreshTrigger.sendEvent() }
    }

    companion object {
        fun create() = ProfileErrorFragment()
    }
}
