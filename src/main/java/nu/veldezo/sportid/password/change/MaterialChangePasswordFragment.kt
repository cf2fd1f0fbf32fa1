/*
 * Material-styled change-password form. Save passes the current and new password texts to
 * changePassword, and the new-password field shows errors from the shared view model.
 */
package nu.veldezo.sportid.password.change

import account.AccountViewModel
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.di.SportIdKoinComponent
import app.event.listeners.NavigationObserver
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.databinding.FragmentMaterialChangePasswordBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.viewBinding

class MaterialChangePasswordFragment : Fragment(R.layout.fragment_material_change_password), SportIdKoinComponent {

    val binding by viewBinding(FragmentMaterialChangePasswordBinding::bind)

    val viewModel: AccountViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.saveButton.setOnClickListener {
            // Reads both fields at click time instead of tracking each keystroke as the login
            // forms do.
            viewModel.changePassword(
                binding.currentPasswordLayout.editText?.text.toString(),
                binding.newPasswordLayout.editText?.text.toString(),
            )
        }

        // A null error clears the field; otherwise the resource id is resolved to text.
        viewModel.passwordErrors.observe(viewLifecycleOwner) { binding.newPasswordLayout.error = it?.let(::getString) }
        viewModel.loading.observe(viewLifecycleOwner, NavigationObserver(this, 8))
    }
}
