/*
 * Edit-profile screen for the country. Its view model is SettingsEditProfileViewModel, scoped to
 * the editProfile navigation graph, so it holds the same state as the other edit-profile screens.
 * onViewCreated sends the profile, country code and saving state to observer objects, and it
 * navigates up once the view model reports saved. Tapping the input opens a dialog that lists
 * every country. The picked country's code goes to the view model and its name goes into the
 * field, and the save button calls saveCountry.
 */
package nu.veldezo.event_core.feature.settings.editprofile.country

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.observers.ViewStateObserver
import app.settings.editprofile.EditProfileCountryObserver
import com.mylaps.eventapp.fivekeasd.R
import lookup.CountryLookup
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileCountryBinding
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import observer.ObserverDispatcher
import util.viewBinding

class SettingsEditProfileCountryFragment : Fragment(R.layout.fragment_settings_edit_profile_country) {

    val binding by viewBinding(FragmentSettingsEditProfileCountryBinding::bind)

    /**
     * Every edit-profile screen in the editProfile graph gets this same instance, so pending input
     * and the saved signal are shared across them.
     */
    private val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)

    private val navController by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.profile.observe(viewLifecycleOwner, EditProfileCountryObserver(this))
        viewModel.countryCodeView.observe(viewLifecycleOwner, ViewStateObserver(this, 16))
        viewModel.isSavingView.observe(viewLifecycleOwner, ObserverDispatcher(this, 1))
        viewModel.saved.observe(viewLifecycleOwner) { navController.navigateUp() }

        binding.countryInput.editText?.setOnClickListener { chooseCountry() }
        binding.saveButton.setOnClickListener { viewModel.saveCountry() }
    }

    private fun chooseCountry() {
        val countries = CountryLookup.allCountries()
        AlertDialog.Builder(requireContext())
            .setItems(countries.map { it.displayName() }.toTypedArray()) { _, which ->
                viewModel.countryCode.value = countries[which].code
                // which indexes countries directly, because the labels were mapped from that same
                // list in the same order. The view model only takes the code, so the display name
                // is written into the field here.
                binding.countryInput.setText(countries[which].displayName())
            }
            .show()
    }
}
