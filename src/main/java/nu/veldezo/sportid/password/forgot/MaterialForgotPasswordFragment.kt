/*
 * Material-styled reset-password form. It copies each email edit into the shared AccountViewModel
 * and sends the reset click. It hides the reset button while a request is loading, so the button
 * cannot be pressed again until the request finishes.
 */
package nu.veldezo.sportid.password.forgot

import account.AccountViewModel
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.di.SportIdKoinComponent
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.databinding.FragmentMaterialForgotPasswordBinding
import observer.ObserverDispatcher
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.viewBinding

class MaterialForgotPasswordFragment : Fragment(R.layout.fragment_material_forgot_password), SportIdKoinComponent {

    val binding by viewBinding(FragmentMaterialForgotPasswordBinding::bind)

    val viewModel: AccountViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.inputLayout.editText?.doAfterTextChanged { viewModel.setEmail(it.toString()) }
        binding.resetButton.setOnClickListener { viewModel.onResetPasswordClick() }

        viewModel.emailErrors.observe(viewLifecycleOwner, ObserverDispatcher(this, 20))
        // The button is hidden, not disabled, while loading is true, and it returns when loading
        // turns false.
        viewModel.loading.observe(viewLifecycleOwner) { binding.resetButton.isVisible = !it }
    }
}
