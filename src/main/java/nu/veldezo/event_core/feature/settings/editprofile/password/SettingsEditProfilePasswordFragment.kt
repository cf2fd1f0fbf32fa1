/*
 * Edit-profile screen for the password, on the view model shared across the editProfile graph.
 * Typed text is copied into passwordInput and the save button calls savePassword. Once the view
 * model reports saved, the screen navigates up. Password errors and saving state go to observer
 * objects.
 */
package nu.veldezo.event_core.feature.settings.editprofile.password

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.observers.ViewStateObserver
import com.mylaps.eventapp.fivekeasd.R
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfilePasswordBinding
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import observer.ObserverDispatcher
import util.viewBinding

class SettingsEditProfilePasswordFragment : Fragment(R.layout.fragment_settings_edit_profile_password) {

    val binding by viewBinding(FragmentSettingsEditProfilePasswordBinding::bind)

    private val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)

    private val navController by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.passwordErrorView.observe(viewLifecycleOwner, ViewStateObserver(this, 20))
        viewModel.isSavingView.observe(viewLifecycleOwner, ObserverDispatcher(this, 5))
        // Any emission of saved navigates up, whatever its value. The observer is tied to the view
        // lifecycle, so it stops when the view is destroyed.
        viewModel.saved.observe(viewLifecycleOwner) { navController.navigateUp() }

        binding.passwordInput.editText?.doAfterTextChanged { viewModel.passwordInput.value = it?.toString() }
        binding.saveButton.setOnClickListener { viewModel.savePassword() }
    }
}
