/*
 * Edit-profile screen for the e-mail address, on the view model shared across the editProfile
 * graph. Every text change is copied into emailInput, so the view model holds the latest typed
 * value when the save button calls saveEmail. Email errors and the saved signal go to observer
 * objects.
 */
package nu.veldezo.event_core.feature.settings.editprofile.email

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.NavController
import app.observers.CallbackObserver
import com.mylaps.eventapp.fivekeasd.R
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileEmailBinding
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import observer.ObserverDispatcher
import util.viewBinding

class SettingsEditProfileEmailFragment : Fragment(R.layout.fragment_settings_edit_profile_email) {

    val binding by viewBinding(FragmentSettingsEditProfileEmailBinding::bind)

    private val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)

    @JvmField
    val navController: Lazy<NavController> = lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.emailErrorView.observe(viewLifecycleOwner, CallbackObserver(this, 28))
        viewModel.saved.observe(viewLifecycleOwner, ObserverDispatcher(this, 3))

        // The listener is attached only if the layout has an EditText. A null Editable stays null
        // through toString(), so emailInput can receive null.
        binding.emailInput.editText?.doAfterTextChanged { viewModel.emailInput.value = it?.toString() }
        binding.saveButton.setOnClickListener { viewModel.saveEmail() }
    }
}
