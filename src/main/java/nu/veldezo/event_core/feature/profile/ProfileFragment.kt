/*
 * Hosts the profile screen and keeps one child fragment in R.id.fragmentContainer in line with
 * ProfileViewModel: a loaded, anonymous or error child, picked from profileState and from the
 * one-shot loaded and error events. Action events from the view model open dialogs,
 * ProfileEditActivity or the start-number login. The activity-scoped MainViewModel receives the
 * cleared event selection and user feedback. The two result launchers chain: a return from login
 * opens the profile view through profileEditLauncher, and a RESULT_DELETED from there clears the
 * selection and navigates away.
 */
package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import di.DependencyContainer

import dagger.hilt.android.AndroidEntryPoint

import config.FlavorConfig

import nu.veldezo.event_core.databinding.FragmentProfileBinding
import nu.veldezo.event_core.databinding.ProfileUnlinkDialogBinding
import nu.veldezo.event_core.feature.main.MainViewModel

import util.observeEvent
import util.viewBinding

import di.dependencies

import com.mylaps.eventapp.fivekeasd.R

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment(R.layout.fragment_profile) {
    private val binding by viewBinding(FragmentProfileBinding::bind)
    private val profileViewModel: ProfileViewModel by viewModels()
    /**
     * Activity-scoped, so the selected event it holds is shared beyond this screen, which is why
     * logout and deletion clear it here.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    private val dependencies: DependencyContainer by dependencies()

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the fragment is started; the callback ignores the result code, so even a cancelled
     * login goes on to the profile view.
     */
    private val profileLoginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            ProfileEditActivity.viewProfile(requireActivity(), dependencies, profileLauncher = profileEditLauncher)
        }
    /**
     * Only RESULT_DELETED is acted on; any other result code leaves the screen as it is.
     */
    private val profileEditLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == ProfileEditActivity.RESULT_DELETED) {
                // Reset event selection after profile is deleted
                mainViewModel.saveSelectedEvent(null)

                findNavController().navigate(R.id.event)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.loadingIndicator.setIndeterminateTintList(FlavorConfig.primaryColorStateList())

        // region Observers

        profileViewModel.isLoadingLive.observe(viewLifecycleOwner) { isLoading ->
            binding.loadingOverlay.isVisible = isLoading
        }

        // The child is chosen from profileState's value when the event arrives: Profile gives
        // ProfileLoadedFragment, NoProfile gives AnonymousProfileFragment, and Loading or a null
        // value before the first emission returns without replacing anything.
        profileViewModel.showLoadedEventLive.observe(viewLifecycleOwner) {
            replaceChilFragmentOnState(
                R.id.fragmentContainer,
                when {
                    profileViewModel.profileState.value is ProfileState.Profile -> ProfileLoadedFragment.create()
                    profileViewModel.profileState.value is ProfileState.NoProfile -> AnonymousProfileFragment.create()

                    else -> return@observe
                }
            )
        }

        // An error event replaces whatever child is showing, including a loaded profile.
        profileViewModel.errorEventLive.observe(viewLifecycleOwner) {
            replaceChilFragmentOnState(R.id.fragmentContainer, ProfileErrorFragment.create())
        }

        // The current child is passed the new state first; the type checks below then replace the
        // child only when its kind changes, so repeated Profile emissions reuse the existing
        // ProfileLoadedFragment.
        profileViewModel.profileState.observe(viewLifecycleOwner) {
            (currentOnScreenFragment as? BaseProfileFragment)?.populateUi(it)

            when (it) {
                is ProfileState.Profile -> {
                    if (currentOnScreenFragment !is ProfileLoadedFragment) {
                        replaceChilFragmentOnState(R.id.fragmentContainer, ProfileLoadedFragment.create())
                    }
                }

                is ProfileState.NoProfile -> {
                    if (currentOnScreenFragment !is AnonymousProfileFragment) {
                        replaceChilFragmentOnState(R.id.fragmentContainer, AnonymousProfileFragment.create())
                    }
                }

                is ProfileState.Loading -> Unit
            }
        }

        // endregion

        // region Actions

        profileViewModel.refreshState.observeEvent(viewLifecycleOwner) {
            // Like onStart, this calls retrieveProfile with badgesOnly false, so showLoading and
            // hideLoading bracket the fetch.
            profileViewModel.retrieveProfile()
        }

        profileViewModel.loadingState.observeEvent(viewLifecycleOwner) {
            // This only shows the overlay; it is hidden again solely when isLoadingLive emits
            // false.
            binding.loadingOverlay.isVisible = true
        }

        profileViewModel.logoutState.observeEvent(viewLifecycleOwner) {
            mainViewModel.saveSelectedEvent(null)
        }

        profileViewModel.photoState.observeEvent(viewLifecycleOwner) {
            ProfileEditActivity.updateProfilePhoto(requireActivity(), dependencies)
        }

        profileViewModel.unlinkState.observeEvent(viewLifecycleOwner) {
            // The dialog's facebook view is bound only when ProfileLoadedFragment is the current
            // child; with any other child the dialog appears with that view unbound.
            AlertDialog.Builder(requireActivity())
                .setView(
                    ProfileUnlinkDialogBinding
                        .inflate(LayoutInflater.from(requireActivity()))
                        .apply { (currentOnScreenFragment as? ProfileLoadedFragment)?.bindFacebook(facebook = this.facebook) }.root
                )
                .show()
        }

        // Yes does not delete here: it opens ProfileEditActivity through profileEditLauncher, and
        // only a RESULT_DELETED coming back clears the selection and navigates.
        profileViewModel.deleteState.observeEvent(viewLifecycleOwner) {
            AlertDialog.Builder(requireActivity())
                .setTitle(R.string.action_profile_delete)
                .setMessage(R.string.profile_delete_confirmation)
                .setCancelable(true)
                .setPositiveButton(R.string.action_yes) { _, _ ->
                    ProfileEditActivity.viewProfile(requireActivity(), dependencies, profileLauncher = profileEditLauncher)
                }
                .setNegativeButton(R.string.action_no) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .show()
        }

        profileViewModel.emailState.observeEvent(viewLifecycleOwner) {
            mainViewModel.displayUserFeedback(
                DialogData(
                    title = getString(R.string.profile_email_error_title),
                    message = getString(R.string.profile_email_error_message),
                    image = R.drawable.img_veldezo_email_error
                )
            )
        }

        profileViewModel.connectStartState.observeEvent(viewLifecycleOwner) {
            // Started through profileLoginLauncher, so returning from ConnectStartLoginActivity
            // leads into the profile view.
            profileLoginLauncher.launch(
                ConnectStartLoginActivity.start(requireActivity())
            )
        }

        profileViewModel.settingsState.observeEvent(viewLifecycleOwner) {
            ProfileEditActivity.viewProfile(requireActivity(), dependencies, profileLauncher = profileEditLauncher)
        }

        // endregion
    }

    override fun onStart() {
        super.onStart()
        // Called on every start, so coming back to this screen, also from logging in, refetches the profile.
        profileViewModel.retrieveProfile()
    }
}
