/*
 * Shows a circuit breaker dialog whose message lives in the view model and which closes through a
 * one-shot dismiss event. The fragment seeds the message once, wires the close button to dismiss,
 * and hands both LiveData streams to observer objects.
 */
package nu.veldezo.event_core.feature.circuit_breaker

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ScreenObserver
import app.observers.CallbackObserver
import com.mylaps.eventapp.fivekeasd.R
import factories.ViewModelFactories
import nu.veldezo.event_core.databinding.DialogCircuitBreakerBinding
import nu.veldezo.event_core.feature.base.EventBaseDialogFragment
import util.viewBinding

class CircuitBreakerDialogFragment : EventBaseDialogFragment(R.layout.dialog_circuit_breaker) {

    val binding by viewBinding(DialogCircuitBreakerBinding::bind)
    val viewModel by viewModels<CircuitBreakerDialogViewModel> { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Seeding only when empty keeps the message the view model already holds when the view is
        // recreated; the message argument takes precedence over the default string resource.
        if (viewModel.message.value == null) {
            viewModel.message.value = arguments?.getString("message") ?: getString(R.string.circuit_breaker_message)
        }
        binding.close.setOnClickListener { viewModel.dismiss() }
        viewModel.message.observe(viewLifecycleOwner, CallbackObserver(this, 0))
        viewModel.dismissed.observe(viewLifecycleOwner, ScreenObserver(this, 2))
    }
}
