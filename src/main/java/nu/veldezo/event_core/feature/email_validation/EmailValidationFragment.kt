/*
 * Asks the user to validate their email, with a button to go back and one to request another
 * verification email for the address passed in the arguments.
 */
package nu.veldezo.event_core.feature.email_validation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.observers.CallbackObserver
import com.mylaps.eventapp.fivekeasd.R
import factories.ViewModelFactories
import nu.veldezo.event_core.databinding.FragmentEmailValidationBinding
import util.viewBinding

class EmailValidationFragment : Fragment(R.layout.fragment_email_validation) {

    val binding by viewBinding(FragmentEmailValidationBinding::bind)

    private val viewModel: EmailValidationViewModel by viewModels(
        factoryProducer = { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Confirming goes through the back dispatcher, so registered back callbacks run as they
        // would for a system back press.
        binding.confirmButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // requireArguments throws when the fragment has no arguments, and a missing email entry
        // becomes an empty string passed to resend.
        binding.resendButton.setOnClickListener { viewModel.resend(requireArguments().getString(EXTRA_EMAIL).orEmpty()) }
        viewModel.loading.observe(viewLifecycleOwner, CallbackObserver(this, 1))
    }

    companion object {
        const val EXTRA_EMAIL = "extra_email"
    }
}
