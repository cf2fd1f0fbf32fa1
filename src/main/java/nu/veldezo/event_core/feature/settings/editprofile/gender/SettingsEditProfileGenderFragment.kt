/*
 * Edit-profile screen for gender, on the view model shared across the editProfile graph. Profile
 * and gender changes go to observer objects, and the saved signal goes to a CallbackObserver.
 * Tapping the value opens a dialog listing every Gender constant by its translated name. The
 * chosen constant goes to setGender, and the save button calls saveGender.
 */
package nu.veldezo.event_core.feature.settings.editprofile.gender

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.NavController
import app.observers.ViewStateObserver
import app.observers.CallbackObserver
import app.ui.settings.GenderObserver
import com.mylaps.eventapp.fivekeasd.R
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileGenderBinding
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.shared.data.model.Gender
import util.viewBinding

class SettingsEditProfileGenderFragment : Fragment(R.layout.fragment_settings_edit_profile_gender) {

    val binding by viewBinding(FragmentSettingsEditProfileGenderBinding::bind)

    private val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)

    @JvmField
    val navController: Lazy<NavController> = lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.profile.observe(viewLifecycleOwner, GenderObserver<Profile?>(this))
        viewModel.gender.observe(viewLifecycleOwner, ViewStateObserver(this, 18))
        // Any CallbackObserver kind above 28 reaches its gender branch.
        viewModel.saved.observe(viewLifecycleOwner, CallbackObserver(this, 29))

        binding.genderValue.setOnClickListener { chooseGender() }
        binding.saveButton.setOnClickListener { viewModel.saveGender() }
    }

    private fun chooseGender() {
        // values() returns the constants in declaration order, and the dialog labels follow that
        // same order. So the tapped index which selects the matching constant; for example, the
        // second row sets genders[1].
        val genders = Gender.values()
        AlertDialog.Builder(requireContext())
            .setItems(genders.map { getString(it.translatedName) }.toTypedArray()) { _, which ->
                viewModel.setGender(genders[which])
            }
            .show()
    }
}
