/*
 * Bottom sheet where the user connects a start number or disconnects it. Typed text flows into
 * ProfileStartNumberViewModel.startNumber. The connect button and the keyboard's done action both
 * call onPrimaryAction, while disconnect calls unlink. The field is pre-filled once, from the
 * startNumber argument or else from the profile, and never over text already present.
 */
package nu.veldezo.event_core.feature.profile.start_number

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ScreenObserver
import app.observers.ViewStateObserver
import app.observers.CallbackObserver
import com.mylaps.eventapp.fivekeasd.R
import dagger.hilt.android.AndroidEntryPoint
import extensions.onImeDone
import nu.veldezo.event_core.databinding.FragmentProfileStartNumberBottomSheetBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import util.viewBinding

@AndroidEntryPoint
class ProfileStartNumberBottomSheetFragment :
    Hilt_ProfileStartNumberBottomSheetFragment(R.layout.fragment_profile_start_number_bottom_sheet) {

    val binding by viewBinding(FragmentProfileStartNumberBottomSheetBinding::bind)
    val viewModel: ProfileStartNumberViewModel by viewModels()
    val mainViewModel: MainViewModel by activityViewModels()

    lateinit var animation: Animation

    fun getStartNumberInput(): StartNumberInput = binding.startNumberLayout.startNumberInput

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        animation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
        val input = getStartNumberInput()
        input.doAfterTextChanged { viewModel.startNumber.value = it?.toString().orEmpty() }
        input.onImeDone { viewModel.onPrimaryAction() }
        // This runs only on first creation. After recreation the field restores its own text,
        // which must not be overwritten.
        if (savedInstanceState == null) arguments?.getString("startNumber")?.let { input.setText(it) }
        binding.connectButton.setOnClickListener { viewModel.onPrimaryAction() }
        binding.disconnectButton.setOnClickListener { viewModel.unlink() }

        // LiveData delivers once the view starts, after the argument was set, so the profile's
        // number only fills a field that is still empty.
        viewModel.profile.observe(viewLifecycleOwner) { profile ->
            if (input.text.isNullOrEmpty()) profile?.eventSettings?.startNumber?.let { input.setText(it) }
        }
        viewModel.startNumber.observe(viewLifecycleOwner, ScreenObserver(this, 20))
        viewModel.state.observe(viewLifecycleOwner, ViewStateObserver(this, 12))
        viewModel.errors.observe(viewLifecycleOwner, CallbackObserver(this, 20))
    }
}
