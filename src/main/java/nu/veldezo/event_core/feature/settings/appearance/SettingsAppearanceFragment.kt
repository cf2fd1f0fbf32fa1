/*
 * Lets the user pick the app's night-mode appearance from a dialog. The fragment stores the choice
 * in default preferences, applies it to the whole app and pushes it to
 * SettingsAppearanceViewModel, whose state drives the shown value.
 */
package nu.veldezo.event_core.feature.settings.appearance

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.viewModels
import app.observers.ViewStateObserver
import com.mylaps.eventapp.fivekeasd.R
import dagger.hilt.android.AndroidEntryPoint
import navigation.lazyNavController
import nu.veldezo.event_core.data.model.AppAppearance
import nu.veldezo.event_core.databinding.FragmentSettingsAppearanceBinding
import preferences.Preferences
import session.AppSession
import util.viewBinding

@AndroidEntryPoint
class SettingsAppearanceFragment : Hilt_SettingsAppearanceFragment(R.layout.fragment_settings_appearance) {

    val binding by viewBinding(FragmentSettingsAppearanceBinding::bind)

    private val viewModel by viewModels<SettingsAppearanceViewModel>()

    private val navController by lazyNavController()

    /**
     * The dialog lists these names in array order, so the tapped index maps straight back to the
     * chosen entry.
     */
    private val appearances = AppAppearance.values()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navController.navigateUp() }

        binding.appearance.setIconTint(AppSession.iconTint())
        binding.appearance.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setItems(appearances.map { it.name }.toTypedArray()) { _, which ->
                    val selected = appearances[which]
                    // The choice is stored under the same key that SettingsAppearanceViewModel
                    // reads when it is created, and apply writes it asynchronously.
                    Preferences.defaultPreferences.edit().putInt("dark_mode_setting", selected.setting).apply()
                    viewModel.setAppearance(selected)
                    // This is applied after the view model update and changes the default night
                    // mode for the whole app, not just this screen.
                    AppCompatDelegate.setDefaultNightMode(selected.setting)
                }
                .show()
        }

        viewModel.appearance.observe(viewLifecycleOwner, ViewStateObserver(this, 15))
    }
}
