/*
 * Bottom sheet that offers newsletter sign-up. The sign-up button asks NewsletterViewModel to
 * subscribe and the skip button closes the sheet. The sheet also closes itself once the view model
 * reports a successful sign-up. Loading is observed through a ScreenObserver given this fragment.
 */
package nu.veldezo.event_core.feature.newsletter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ScreenObserver
import com.mylaps.eventapp.fivekeasd.R
import factories.ViewModelFactories
import nu.veldezo.event_core.databinding.FragmentNewsletterBottomSheetBinding
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import util.observeEvent
import util.viewBinding

class NewsletterBottomSheetFragment : EventBaseBottomSheetFragment(R.layout.fragment_newsletter_bottom_sheet) {

    val binding by viewBinding(FragmentNewsletterBottomSheetBinding::bind)

    private val viewModel: NewsletterViewModel by viewModels(
        factoryProducer = { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.signUpButton.setOnClickListener { viewModel.signUp() }
        binding.skipButton.setOnClickListener { dismiss() }
        viewModel.loading.observe(viewLifecycleOwner, ScreenObserver(this, 10))
        // A failed sign-up sends no event, so the sheet stays open.
        viewModel.signedUp.observeEvent(viewLifecycleOwner) { dismiss() }
    }
}
