/*
 * Veldezo-styled change-password form that reads both inputs only when save is pressed and hands
 * them to changePassword on the shared AccountViewModel. Password errors come back through an
 * observer bound to the view lifecycle.
 */
package nu.veldezo.sportid.password.change

import account.AccountViewModel
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.di.SportIdKoinComponent
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.databinding.FragmentVeldezoChangePasswordBinding
import observer.ObserverDispatcher
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.viewBinding

class VeldezoChangePasswordFragment : Fragment(R.layout.fragment_veldezo_change_password), SportIdKoinComponent {

    val binding by viewBinding(FragmentVeldezoChangePasswordBinding::bind)

    val viewModel: AccountViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.saveButton.setOnClickListener {
            // Argument order matters: the current password comes first, then the new one.
            viewModel.changePassword(binding.currentPasswordInput.text(), binding.passwordInput.text())
        }

        viewModel.passwordErrors.observe(viewLifecycleOwner, ObserverDispatcher(this, 19))
    }
}
