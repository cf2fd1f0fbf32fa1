/*
 * Edit-profile screen for choosing between participant and spectator, on the view model shared
 * across the editProfile graph. Tapping either button saves straight away, with no separate save
 * step, and the saved signal goes to an observer object.
 */
package nu.veldezo.event_core.feature.settings.editprofile.role

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.observers.ViewStateObserver
import com.mylaps.eventapp.fivekeasd.R
import navigation.lazyNavController
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileRoleBinding
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import util.viewBinding

class SettingsEditProfileRoleFragment : Fragment(R.layout.fragment_settings_edit_profile_role) {

    val binding by viewBinding(FragmentSettingsEditProfileRoleBinding::bind)

    private val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)

    val navController by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.saved.observe(viewLifecycleOwner, ViewStateObserver(this, 21))

        binding.participantButton.setOnClickListener { choose(ProfileRole.PARTICIPANT) }
        binding.spectatorButton.setOnClickListener { choose(ProfileRole.SPECTATOR) }
    }

    /**
     * The role is set first, so that saveRole runs after the view model already holds the tapped
     * role.
     */
    private fun choose(role: ProfileRole) {
        viewModel.setProfileRole(role)
        viewModel.saveRole()
    }
}
