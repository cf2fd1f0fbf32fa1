/*
 * Shows a loaded profile and routes its buttons to the shared ProfileViewModel, some as trigger
 * events and some as direct calls. The parent may call populateUi at any time. The profile is
 * stored even before the view exists, and onViewCreated redraws from the current profileState.
 */
package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.databinding.FragmentProfileLoadedBinding
import util.sendEvent
import util.viewBinding

class ProfileLoadedFragment : BaseProfileFragment(R.layout.fragment_profile_loaded) {

    private val binding by viewBinding(FragmentProfileLoadedBinding::bind)

    private var profile: Profile? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            connectStartNumberButton.setOnClickListener { profileViewModel.onConnectStartNumberClick() }
            photoButton.setOnClickListener { profileViewModel.photoTrigger.sendEvent() }
            settingsButton.setOnClickListener { profileViewModel.onSettingsClick() }
            unlinkButton.setOnClickListener { profileViewModel.unlinkTrigger.sendEvent() }
            deleteButton.setOnClickListener { profileViewModel.deleteTrigger.sendEvent() }
            logoutButton.setOnClickListener { profileViewModel.onLogoutClick() }
        }
        profileViewModel.profileState.value?.let { populateUi(it) }
    }

    override fun populateUi(state: ProfileState) {
        // Loading and NoProfile states are ignored and leave the screen as it was.
        val profile = (state as? ProfileState.Profile)?.profile ?: return
        this.profile = profile
        // Returning here lets the parent call populateUi while no view exists, because binding
        // needs one.
        if (view == null) return
        binding.name.text = profile.firstName
        binding.startNumber.text = profile.eventSettings?.startNumber
        // Exactly one of connect and unlink is visible, depending on whether a participant is
        // linked.
        binding.connectStartNumberButton.isVisible = !profile.isParticipantLinked()
        binding.unlinkButton.isVisible = profile.isParticipantLinked()
    }

    fun bindFacebook(facebook: TextView) {
        facebook.text = profile?.firstName
    }

    companion object {
        fun create() = ProfileLoadedFragment()
    }
}
