/*
 * Drives a multi-page profile setup flow shown in a ViewPager2, with the current page kept in step
 * with a view model shared across the profileSetup navigation graph. Page changes come from the
 * view model's step LiveData or the on-screen back button. Each selected page is reported back to
 * the view model. The system back action is swallowed, so the on-screen back button is the way out
 * of the flow.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.ScreenObserver
import androidx.viewpager2.widget.ViewPager2
import app.observers.ViewStateObserver
import com.mylaps.eventapp.fivekeasd.R
import dagger.hilt.android.AndroidEntryPoint
import extensions.observeNonNull
import navigation.lazyNavController
import util.viewBinding
import nu.veldezo.event_core.databinding.FragmentProfileSetupBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.start_number_info.StartNumberInfoBottomSheetFragment
import profilepager.ProfileSetupPagerAdapter
import theme.ThemeColors

@AndroidEntryPoint
class ProfileSetupFragment : Hilt_ProfileSetupFragment(R.layout.fragment_profile_setup) {

    /**
     * The trailing block unregisters the page callback that onViewCreated registers, pairing that
     * registration with the binding's teardown.
     */
    val binding by viewBinding(FragmentProfileSetupBinding::bind) {
        pager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Scoped to the profileSetup navigation graph, so setup state is shared by the graph's
     * fragments and outlives this fragment's view.
     */
    private val profileSetupViewModel by hiltNavGraphViewModels<ProfileSetupViewModel>(R.id.profileSetup)

    val mainViewModel: MainViewModel by activityViewModels()

    val navController by lazyNavController()
    @JvmField var pagerAdapter: ProfileSetupPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Swallows the system back action while the setup flow is shown
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // Swiping is off, so pages change only through the step observer or the back button.
            pager.isUserInputEnabled = false
            pager.offscreenPageLimit = 3
            pager.registerOnPageChangeCallback(pageChangeListener)

            pagerIndicator.selectedColor = ThemeColors.primary()
            pagerIndicator.unselectedColor = ContextCompat.getColor(requireContext(), R.color.color_on_background_40)

            // On page 2 this moves to page 1; on page 0 it leaves the flow with navigateUp.
            back.setOnClickListener {
                if (pager.currentItem > 0) {
                    pager.currentItem = pager.currentItem - 1
                } else {
                    findNavController().navigateUp()
                }
            }
            startNumberInfo.setOnClickListener { StartNumberInfoBottomSheetFragment().show(childFragmentManager, null) }
        }

        // Apply the theme colors once the event is available
        mainViewModel.event.observeNonNull(viewLifecycleOwner) {
            binding.pagerIndicator.selectedColor = ThemeColors.primary()
        }

        profileSetupViewModel.profile.observe(viewLifecycleOwner, ScreenObserver(this, 17))
        profileSetupViewModel.completed.observe(viewLifecycleOwner, ViewStateObserver(this, 9))

        // Observe steps
        profileSetupViewModel.step.observe(viewLifecycleOwner) { step ->
            binding.pager.currentItem = step
            binding.pagerIndicator.selection = step
        }

        // Observe errors
        profileSetupViewModel.errors.observe(viewLifecycleOwner) { error ->
            Toast.makeText(requireContext(), R.string.profile_setup_error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reports each selected page to the view model, including pages changed by the back button, so
     * its step matches the pager.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            profileSetupViewModel.setStep(position)
        }
    }
}
