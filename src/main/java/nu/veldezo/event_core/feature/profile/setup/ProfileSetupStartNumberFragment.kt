/*
 * Runs the start-number page of profile setup: typed text flows into a page-local
 * ProfileStartNumberViewModel, and both the keyboard Done action and the connect button ask it to
 * act. A ProfileSetupViewModel shared across the setup graph moves the flow on when the user skips
 * or once the number is connected. Loading disables the connect button, and each error shakes the
 * input block.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.core.widget.doAfterTextChanged

import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels

import app.observers.ViewStateObserver
import app.observers.CallbackObserver

import com.mylaps.eventapp.fivekeasd.R

import config.AppConfig

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentProfileSetupStartNumberBinding

import util.observeEvent
import extensions.onImeDone
import util.viewBinding

import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel

@AndroidEntryPoint
class ProfileSetupStartNumberFragment : Hilt_ProfileSetupStartNumberFragment() {

    val binding by viewBinding(FragmentProfileSetupStartNumberBinding::bind)

    /**
     * Scoped to this fragment, so start-number input and connection state belong to this page
     * alone.
     */
    val startNumberViewModel by viewModels<ProfileStartNumberViewModel>()
    /**
     * Scoped to the profileSetup navigation graph, so every page in that graph gets the same
     * instance and shares its step counter.
     */
    private val setupViewModel by hiltNavGraphViewModels<ProfileSetupViewModel>(R.id.profileSetup)

    // Navigation args
    private val pageNumber by lazy { arguments?.getInt("extra_page_number") ?: -1 }
    /**
     * Defaults to false when no arguments are set; it is passed as isFinished, so only a last page
     * completes setup instead of advancing.
     */
    val isLastPage by lazy { arguments?.getBoolean("extra_is_last_page", false) ?: false }

    /**
     * Loaded in onViewCreated before the error observer is registered, so it is ready when an
     * error arrives.
     */
    private lateinit var shakeAnimation: Animation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)

        // For page 2 this gives "2. " plus the title; with no arguments, pageNumber is -1.
        binding.title.text =
            "%d. %s".format(pageNumber, getString(R.string.profile_setup_start_number_title))

        binding.startNumberLayout.startNumberInput.onImeDone { startNumberViewModel.onPrimaryAction() }
        // A null Editable becomes an empty string, so the view model never receives null.
        binding.startNumberLayout.startNumberInput.doAfterTextChanged { startNumberViewModel.startNumber.value = it?.toString().orEmpty() }

        // Bind submit button
        binding.connectButton.setOnClickListener { startNumberViewModel.onPrimaryAction() }
        binding.skipButton.setTextColor(AppConfig.primaryColor())
        binding.skipButton.setOnClickListener { setupViewModel.onPrimaryAction(isLastPage) }

        // Observe the start number state
        startNumberViewModel.startNumber.observe(viewLifecycleOwner, CallbackObserver(this, 19))
        startNumberViewModel.isConnected.observe(viewLifecycleOwner, ViewStateObserver(this, 11))
        startNumberViewModel.errors.observeEvent(viewLifecycleOwner) {
            binding.startNumberLayout.root.startAnimation(shakeAnimation)
        }
        // The button is enabled again only when loading reports false.
        startNumberViewModel.isLoading.observe(viewLifecycleOwner) {
            binding.connectButton.isEnabled = !it
        }
        startNumberViewModel.showScrollToTop.observe(viewLifecycleOwner) {
            if (it) binding.root.fullScroll(View.FOCUS_UP)
        }
        startNumberViewModel.showScreen.observe(viewLifecycleOwner) {
            binding.root.visibility = if (it) View.VISIBLE else View.GONE
        }
        // A connected number advances the flow just as the skip button does.
        startNumberViewModel.isConnected.observe(viewLifecycleOwner) {
            if (it) setupViewModel.onPrimaryAction(isLastPage)
        }
    }

    companion object

}
