/*
 * Material-styled login form that writes email and password into the activity-scoped
 * AccountViewModel on every text change. It sends login and forgot-password clicks to the same
 * model. Error and loading state come back through observers tied to the view lifecycle.
 */
package nu.veldezo.sportid.login

import account.AccountViewModel
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.di.SportIdKoinComponent
import app.event.listeners.NavigationObserver
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.databinding.FragmentMaterialLoginBinding
import observer.ObserverDispatcher
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.viewBinding

class MaterialLoginFragment : Fragment(R.layout.fragment_material_login), SportIdKoinComponent {

    val binding by viewBinding(FragmentMaterialLoginBinding::bind)

    val viewModel: AccountViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.inputLayout.editText?.doAfterTextChanged { viewModel.setEmail(it.toString()) }
        binding.passwordLayout.editText?.doAfterTextChanged { viewModel.setPassword(it.toString()) }
        binding.loginButton.setOnClickListener { viewModel.onLoginClick() }
        binding.forgotPasswordButton.setOnClickListener { viewModel.onForgotPasswordClick() }

        // Observers use viewLifecycleOwner so they stop when the view, and with it the binding
        // they touch, is destroyed.
        viewModel.emailErrors.observe(viewLifecycleOwner, NavigationObserver(this, 7))
        // A null error clears the field's error; otherwise the string resource id is resolved to
        // text.
        viewModel.passwordErrors.observe(viewLifecycleOwner) { binding.passwordLayout.error = it?.let(::getString) }
        viewModel.loading.observe(viewLifecycleOwner, ObserverDispatcher(this, 16))
    }
}
