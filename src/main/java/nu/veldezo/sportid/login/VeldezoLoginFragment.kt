/*
 * Veldezo-styled counterpart of the Material login form. It feeds the same activity-scoped
 * AccountViewModel the same email, password and click input, so either style drives one login
 * flow.
 */
package nu.veldezo.sportid.login

import account.AccountViewModel
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.di.SportIdKoinComponent
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.databinding.FragmentVeldezoLoginBinding
import observer.ObserverDispatcher
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.viewBinding

class VeldezoLoginFragment : Fragment(R.layout.fragment_veldezo_login), SportIdKoinComponent {

    val binding by viewBinding(FragmentVeldezoLoginBinding::bind)

    val viewModel: AccountViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.loginInput.editText?.doAfterTextChanged { viewModel.setEmail(it.toString()) }
        binding.passwordInput.editText?.doAfterTextChanged { viewModel.setPassword(it.toString()) }
        binding.loginButton.setOnClickListener { viewModel.onLoginClick() }
        binding.forgotPasswordButton.setOnClickListener { viewModel.onForgotPasswordClick() }

        viewModel.emailErrors.observe(viewLifecycleOwner, ObserverDispatcher(this, 17))
        // Unlike the Material form, the raw error value, possibly null, goes straight to the
        // input's setError instead of being resolved to a string here.
        viewModel.passwordErrors.observe(viewLifecycleOwner) { binding.passwordInput.setError(it) }
    }
}
