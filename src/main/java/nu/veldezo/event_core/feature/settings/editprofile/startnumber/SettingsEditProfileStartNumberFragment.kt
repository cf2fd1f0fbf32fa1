/*
 * Edit-profile screen for the start number, on the view model shared across the editProfile graph.
 * Typed text goes into startNumberInput, the save button calls saveStartNumber, and a saved signal
 * makes the screen navigate up. Validity and rejection states go to observer objects. A shake
 * animation is loaded each time the view is created and kept in a public field for them.
 */
package nu.veldezo.event_core.feature.settings.editprofile.startnumber

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.observers.ViewStateObserver
import com.mylaps.eventapp.fivekeasd.R
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileStartNumberBinding
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import observer.ObserverDispatcher
import util.viewBinding

class SettingsEditProfileStartNumberFragment : Fragment(R.layout.fragment_settings_edit_profile_start_number) {

    val binding by viewBinding(FragmentSettingsEditProfileStartNumberBinding::bind)

    private val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)

    private val navController by lazyNavController()

    /**
     * It is assigned in onViewCreated, so reading it before the first view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var animation: Animation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        animation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)

        viewModel.startNumberValid.observe(viewLifecycleOwner, ViewStateObserver(this, 22))
        viewModel.startNumberRejected.observe(viewLifecycleOwner, ObserverDispatcher(this, 6))
        viewModel.saved.observe(viewLifecycleOwner) { navController.navigateUp() }

        // The listener sits on the input inside the startNumberPreview binding.
        binding.startNumberPreview.startNumberInput.doAfterTextChanged { viewModel.startNumberInput.value = it?.toString() }
        binding.saveButton.setOnClickListener { viewModel.saveStartNumber() }
    }
}
