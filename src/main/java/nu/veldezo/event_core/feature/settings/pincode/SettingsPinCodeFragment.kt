/*
 * Runs a PIN entry screen: the keypad edits SettingsPinCodeViewModel.pinCode, and the fragment
 * renders that view model's state. When the code reaches four digits, the view model keeps it and
 * asks again; it saves the code through ProfileRepository only if the second entry matches. The
 * typed length goes through the activity-scoped MainViewModel, which drives the indicator dots. A
 * true result closes the screen and a false one shakes the dots.
 */
package nu.veldezo.event_core.feature.settings.pincode

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.GridLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.fivekeasd.R
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsPinCodeBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import theme.ThemeColors
import util.observeEvent
import util.observeMediated
import util.viewBinding

class SettingsPinCodeFragment : Hilt_SettingsPinCodeFragment(R.layout.fragment_settings_pin_code) {

    val binding by viewBinding(FragmentSettingsPinCodeBinding::bind)
    private val pinCodeViewModel: SettingsPinCodeViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    val navController by lazyNavController()

    private lateinit var shakeAnimation: Animation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Loaded once per view and reused for every failed attempt.
        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)

        binding.loadingIndicator.indeterminateTintList = ThemeColors.tintList()
        binding.close.setOnClickListener { navController.navigateUp() }

        binding.keyboard.run {
            buttonScanQr.isVisible = false
            buttonScanQr.setOnClickListener {
                // Setting null also resets the published length to 0.
                pinCodeViewModel.pinCode = null
            }
            back.setOnClickListener {
                pinCodeViewModel.pinCode?.let {
                    // Nothing happens when pinCode is null; on an empty string dropLast returns an
                    // empty string.
                    pinCodeViewModel.pinCode = it.dropLast(1)
                }
            }

            // The digit buttons are tagged "digit0" to "digit9" in the keyboard grid
            val digitGrid: GridLayout = grid
            (9 downTo 0)
                .map { digitGrid.findViewWithTag<TextView>("digit$it") }
                .forEach { digitView ->
                    digitView.setOnClickListener {
                        // Null counts as empty, so "123" plus "4" gives "1234"; that fourth digit
                        // makes the setter launch submit, which clears pinCode for the next entry.
                        pinCodeViewModel.pinCode = (pinCodeViewModel.pinCode ?: "") + digitView.text
                    }
                }
        }

        pinCodeViewModel.loading.observe(viewLifecycleOwner) {
            binding.loadingOverlay.isVisible = it
        }

        pinCodeViewModel.pinCodeLength.observe(viewLifecycleOwner) { mainViewModel.pinCodeChars.value = it }

        mainViewModel.pinCodeChars.observe(viewLifecycleOwner) { chars ->
            binding.indicator.root.children.forEachIndexed { index, dot ->
                dot.isSelected = index < chars
            }
        }

        pinCodeViewModel.statusResIdLive.observe(viewLifecycleOwner) {
            binding.status.setText(it)
        }

        pinCodeViewModel.navigation.observeEvent(viewLifecycleOwner) {
            navController.navigate(it)
        }

        pinCodeViewModel.error.observe(viewLifecycleOwner) {
            // error holds a string resource id, so this makeText overload looks up the text.
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }

        pinCodeViewModel.pinCodeResultLive.observeMediated(viewLifecycleOwner) { success ->
            if (success) {
                navController.navigateUp()
            } else {
                binding.indicator.root.startAnimation(shakeAnimation)
            }
        }
    }
}
