/*
 * Lets the user type a pin code and, once FollowPinCodeViewModel reports a followed participant,
 * replaces this screen with that participant's destination. Typed text is pushed into pinCode, and
 * pinCode changes are pushed back into the field, so the view model can empty the input. Errors
 * and the followed participant arrive as single-use events. All observation is bound to the view
 * lifecycle.
 */
package nu.veldezo.event_core.feature.pincode

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ScreenObserver
import app.observers.CallbackObserver
import com.mylaps.eventapp.fivekeasd.R
import factories.ViewModelFactories
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentFollowPinCodeBinding
import util.observeEvent
import util.viewBinding

class FollowPinCodeFragment : Fragment(R.layout.fragment_follow_pin_code) {

    val binding by viewBinding(FragmentFollowPinCodeBinding::bind)
    val viewModel by viewModels<FollowPinCodeViewModel> { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) }
    private val navController by lazyNavController()

    lateinit var animation: Animation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        animation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
        binding.pinInput.doAfterTextChanged { viewModel.pinCode.value = it?.toString().orEmpty() }

        viewModel.pinCode.observe(viewLifecycleOwner, ScreenObserver(this, 16))
        // A pin code that was cleared clears the input too.
        viewModel.pinCode.observe(viewLifecycleOwner) {
            // The equality check ends a loop: setText fires doAfterTextChanged, which writes the
            // same value back, and on that second pass the text already matches.
            if (binding.pinInput.text.toString() != it) binding.pinInput.setText(it)
        }
        viewModel.pinError.observe(viewLifecycleOwner, CallbackObserver(this, 16))
        // Popping first removes the pin screen from the back stack, so going back from the
        // participant does not return here.
        viewModel.followed.observeEvent(viewLifecycleOwner) { participant ->
            navController.popBackStack()
            navController.navigate(participant.directions())
        }
    }
}
