package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import android.view.View
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.databinding.FragmentProfileNotLoggedInBinding
import util.viewBinding

class ProfileNotLoggedInFragment : BaseProfileFragment(R.layout.fragment_profile_not_logged_in) {

    private val binding by viewBinding(FragmentProfileNotLoggedInBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.loginButton.setOnClickListener { openLogin() }
    }

    companion object {
        fun create() = ProfileNotLoggedInFragment()
    }
}
