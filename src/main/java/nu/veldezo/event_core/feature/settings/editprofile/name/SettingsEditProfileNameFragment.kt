/*
 * Edit-profile screen for the first name, on the view model shared across the editProfile graph.
 * The field is filled once from the stored profile, and after that each edit is copied into
 * firstNameInput for saveFirstName to use. The saved signal and first-name errors go to observer
 * objects.
 */
package nu.veldezo.event_core.feature.settings.editprofile.name

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.NavController
import app.observers.ViewStateObserver
import com.mylaps.eventapp.fivekeasd.R
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileNameBinding
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import observer.ObserverDispatcher
import util.viewBinding

class SettingsEditProfileNameFragment : Fragment(R.layout.fragment_settings_edit_profile_name) {

    val binding by viewBinding(FragmentSettingsEditProfileNameBinding::bind)

    private val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)

    @JvmField
    val navController: Lazy<NavController> = lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.saved.observe(viewLifecycleOwner, ViewStateObserver(this, 19))
        viewModel.firstNameErrorView.observe(viewLifecycleOwner, ObserverDispatcher(this, 4))

        // The field is filled only on a fresh start, so text restored after recreation is not
        // overwritten. If no profile has loaded yet, null is passed. This runs before the text
        // listener below is attached, so filling the field does not write into firstNameInput.
        if (savedInstanceState == null) binding.nameInput.setText(viewModel.profile.value?.firstName)
        binding.nameInput.editText?.doAfterTextChanged { viewModel.firstNameInput.value = it?.toString() }
        binding.saveButton.setOnClickListener { viewModel.saveFirstName() }
    }
}
