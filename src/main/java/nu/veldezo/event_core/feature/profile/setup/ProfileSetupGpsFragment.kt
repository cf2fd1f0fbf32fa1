/*
 * Shows one profile-setup page that guides the user from location turned off, to location
 * permission granted, to ready, using one action button whose behavior follows the current state.
 * On every resume it reads the device location switch and the fine-location permission and passes
 * both to its own view model, whose combined state the view observes to set texts, tint colors and
 * the button's click action. The permission result comes back through an activity-result launcher
 * registered when the fragment is built. Skipping, or pressing the button once ready, goes to the
 * view model shared across the profile setup graph, along with whether this is the last page.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.mylaps.eventapp.fivekeasd.R
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.databinding.FragmentProfileSetupGpsBinding
import theme.ThemeColors
import util.viewBinding

@AndroidEntryPoint(Fragment::class)
class ProfileSetupGpsFragment : Hilt_ProfileSetupGpsFragment() {

    val binding: FragmentProfileSetupGpsBinding by viewBinding(FragmentProfileSetupGpsBinding::bind)

    private val viewModel: ProfileSetupGpsViewModel by viewModels()

    // Share view model with parent
    private val profileSetupViewModel: ProfileSetupViewModel by hiltNavGraphViewModels(R.id.profileSetup)

    /**
     * Registered as a property initializer because the launcher must exist before the fragment is
     * started; a denied result passes false, which moves the state back to permission required.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        viewModel.setPermissionGranted(it)
    }

    /**
     * Falls back to -1 only when there is no arguments bundle, so the title would read "-1. ..."
     * in that case.
     */
    private val pageNumber by lazy {
        arguments?.getInt("extra_page_number") ?: -1
    }

    private val isLastPage by lazy {
        arguments?.getBoolean("extra_is_last_page", false) ?: false
    }

    /**
     * Checking again on every resume picks up changes the user made in system settings, including
     * those made from the settings screen opened by the action button.
     */
    override fun onResume() {
        super.onResume()
        with(viewModel) {
            val locationManager =
                requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Location counts as enabled when either the network or the GPS provider is on
            val locationEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                locationManager.isLocationEnabled
            } else {
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            }
            setGpsEnabled(locationEnabled)
            // Permission is re-read here as well because it can be granted or revoked outside this
            // page while it is in the background.
            setPermissionGranted(
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // For page 2 this gives "2. " followed by the localized title.
        binding.title.text =
            "%d. %s".format(pageNumber, getString(R.string.profile_setup_gps_title))

        binding.skipButton.setTextColor(ThemeColors.buttonTintList())

        // Skip button click
        binding.skipButton.setOnClickListener {
            profileSetupViewModel.onPrimaryAction(isLastPage)
        }

        // Update UI state
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            binding.gpsStatus.setText(state.titleRes)
            binding.gpsDescription.setText(state.descriptionRes)
            binding.signalCircle.imageTintList =
                ContextCompat.getColorStateList(requireContext(), state.colorRes)
            binding.signalIcon.imageTintList =
                ContextCompat.getColorStateList(requireContext(), state.colorRes)
            binding.enableGpsButton.setText(state.buttonRes)

            // Action button click
            binding.enableGpsButton.setOnClickListener {
                when (state) {
                    is ProfileSetupGpsViewModel.UiState.DisabledState -> {
                        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }

                    is ProfileSetupGpsViewModel.UiState.PermissionRequiredState -> {
                        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                    }

                    is ProfileSetupGpsViewModel.UiState.EnabledState -> {
                        // Once everything is set up, the action button does the same as skip.
                        profileSetupViewModel.onPrimaryAction(isLastPage)
                    }
                }
            }
        }
    }
}
