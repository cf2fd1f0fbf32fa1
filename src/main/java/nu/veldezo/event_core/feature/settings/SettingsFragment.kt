/*
 * Settings screen: a SettingsAdapter shows the view model's items and routes button taps to
 * onButtonClicked and switch changes to onSwitchChanged. Buttons open the login activity, other
 * settings screens or a browser or mail link, or sign out; switches call the matching update on
 * the view model. View model work runs in viewModelScope, so it continues after the view is gone.
 * The login launcher is registered at construction, as the result API requires, and refreshes the
 * profile after a successful login.
 */
package nu.veldezo.event_core.feature.settings

import adapter.SettingsAdapter
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ScreenObserver
import androidx.lifecycle.viewModelScope
import app.observers.CallbackObserver
import com.mylaps.eventapp.fivekeasd.R
import factories.ViewModelFactories
import kotlinx.coroutines.launch
import model.SettingsItem
import navigation.lazyNavController
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.event_core.databinding.FragmentSettingsBinding
import nu.veldezo.sportid.login.LoginActivity
import settings.GeneralSwitchAdder
import settings.logout
import settings.retrieveProfile
import settings.updateGeneralUpdates
import settings.updateGpsEnabled
import settings.updateIsPrivate
import settings.updateLiveTrackingUpdates
import settings.updateNewsletter
import util.viewBinding

class SettingsFragment : Fragment(R.layout.fragment_settings) {

    /**
     * The block given to viewBinding detaches the adapter from the recycler.
     */
    private val binding by viewBinding(FragmentSettingsBinding::bind) { recycler.adapter = null }

    private val viewModel: SettingsViewModel by viewModels {
        ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory)
    }

    val navController by lazyNavController()

    @JvmField
    var settingsAdapter: SettingsAdapter? = null

    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.viewModelScope.launch { viewModel.retrieveProfile() }
            // When the login result carries extra_email, all its extras are forwarded to the email
            // validation screen.
            if (result.data?.hasExtra("extra_email") == true) navController.navigate(R.id.emailValidation, result.data?.extras)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navController.navigateUp() }

        settingsAdapter = SettingsAdapter(::onButtonClicked, ::onSwitchChanged)
        binding.recycler.adapter = settingsAdapter

        viewModel.settingsItems.observe(viewLifecycleOwner, CallbackObserver(this, 26))
        viewModel.navigation.observe(viewLifecycleOwner, ScreenObserver(this, NAVIGATION_KIND))
        viewModel.loading.observe(viewLifecycleOwner) { binding.loadingIndicator.isVisible = it }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is rebuilt in each onViewCreated, so the fragment, which outlives its view,
        // drops it here.
        settingsAdapter = null
    }

    private fun onButtonClicked(action: SettingsButtonAction) {
        when (action) {
            SettingsButtonAction.REGISTER, SettingsButtonAction.LOG_IN ->
                loginLauncher.launch(Intent(requireContext(), LoginActivity::class.java).putExtra("extra_register", action == SettingsButtonAction.REGISTER))
            SettingsButtonAction.EDIT_PROFILE -> navController.navigate(R.id.editProfile)
            // Signing out keeps the cached profile; fetching it again without a session clears it,
            // which turns the account rows back into register and log in.
            SettingsButtonAction.LOG_OUT -> viewModel.viewModelScope.launch {
                viewModel.logout()
                viewModel.retrieveProfile()
            }
            SettingsButtonAction.APPEARANCE -> navController.navigate(R.id.settingsAppearanceFragment)
            SettingsButtonAction.UNITS -> navController.navigate(R.id.settingsUnitsFragment)
            SettingsButtonAction.PRIVACY_POLICY -> open(getString(R.string.settings_privacy_policy_url))
            SettingsButtonAction.TERMS_OF_USE -> open(getString(R.string.settings_terms_of_use_url))
            // Built as a mailto URI, so ACTION_VIEW targets a mail app.
            SettingsButtonAction.FEEDBACK -> open("mailto:" + getString(R.string.settings_feedback_email))
            SettingsButtonAction.ABOUT -> navController.navigate(R.id.aboutBottomSheetFragment)
        }
    }

    private fun onSwitchChanged(item: SettingsItem, checked: Boolean) {
        viewModel.viewModelScope.launch {
            // Items that are neither kind of switch are ignored.
            when {
                // This check must come first: a TopicSwitch for the live tracking topic would
                // otherwise fall into the general updates branch below.
                item is SettingsItem.TopicSwitch && item.value == GeneralSwitchAdder.LIVE_TRACKING_TOPIC ->
                    viewModel.updateLiveTrackingUpdates(checked)
                item is SettingsItem.TopicSwitch -> viewModel.updateGeneralUpdates(checked)
                // GENERAL_UPDATES as a plain switch reaches the same update as a general
                // TopicSwitch.
                item is SettingsItem.Switch -> when (item.keyword) {
                    SettingsSwitchAction.NEWSLETTER -> viewModel.updateNewsletter(checked)
                    SettingsSwitchAction.PRIVATE_ACCOUNT -> viewModel.updateIsPrivate(checked)
                    SettingsSwitchAction.USE_GPS -> viewModel.updateGpsEnabled(checked)
                    SettingsSwitchAction.GENERAL_UPDATES -> viewModel.updateGeneralUpdates(checked)
                }
            }
        }
    }

    private fun open(uri: String) {
        // Opens any URI an app can view; the two web pages come from string resources.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    companion object {
        private const val NAVIGATION_KIND = 29
    }
}
