/*
 * Edit-profile screen for the date of birth, on the view model shared across the editProfile
 * graph. The view model owns the date: the field only shows birthDateFormatted. Tapping the input
 * opens a Material date picker, and a confirmed selection becomes a LocalDate passed to
 * setBirthDate. The save button calls saveBirthDate. Saving state, birth-date errors and the saved
 * signal go to observer objects.
 */
package nu.veldezo.event_core.feature.settings.editprofile.dateofbirth

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.NavController
import app.observers.ViewStateObserver
import app.observers.CallbackObserver
import com.google.android.material.datepicker.MaterialDatePicker
import com.mylaps.eventapp.fivekeasd.R
import java.time.Instant
import java.time.ZoneOffset
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileDateOfBirthBinding
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import observer.ObserverDispatcher
import util.viewBinding

class SettingsEditProfileDateOfBirthFragment : Fragment(R.layout.fragment_settings_edit_profile_date_of_birth) {

    val binding by viewBinding(FragmentSettingsEditProfileDateOfBirthBinding::bind)

    private val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)

    @JvmField
    val navController: Lazy<NavController> = lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.isSavingView.observe(viewLifecycleOwner, ViewStateObserver(this, 17))
        viewModel.birthDateErrorView.observe(viewLifecycleOwner, CallbackObserver(this, 27))
        viewModel.saved.observe(viewLifecycleOwner, ObserverDispatcher(this, 2))
        // The text comes from the view model rather than from typing, so it shows the stored date
        // after each pick, and again when a new view observes the retained view model.
        viewModel.birthDateFormatted.observe(viewLifecycleOwner) { binding.dateOfBirthInput.setText(it) }

        binding.dateOfBirthInput.editText?.setOnClickListener { pickDate() }
        binding.saveButton.setOnClickListener { viewModel.saveBirthDate() }
    }

    private fun pickDate() {
        val picker = MaterialDatePicker.Builder.datePicker().build()
        // The millisecond value is read in UTC, not the device zone, so the calendar day stays the
        // same. For example, 0 gives 1970-01-01, whereas a zone behind UTC would give 1969-12-31.
        picker.addOnPositiveButtonClickListener { millis ->
            viewModel.setBirthDate(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate())
        }
        // The picker is a dialog fragment owned by this fragment's child fragment manager, under
        // the given tag.
        picker.show(childFragmentManager, "date_of_birth")
    }
}
