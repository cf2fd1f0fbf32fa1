/*
 * Setup step where typed text goes to this step's own ProfileSetupImageViewModel, which derives
 * the title. The next button goes to the ProfileSetupViewModel shared by every step of the
 * profileSetup graph. Page number and last-page flag come from the arguments.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.ScreenObserver
import app.observers.CallbackObserver
import com.mylaps.eventapp.fivekeasd.R
import factories.ViewModelFactories
import nu.veldezo.event_core.databinding.FragmentProfileSetupImageBinding
import util.viewBinding

class ProfileSetupImageFragment : Fragment(R.layout.fragment_profile_setup_image) {

    val binding by viewBinding(FragmentProfileSetupImageBinding::bind)

    val viewModel: ProfileSetupImageViewModel by viewModels(
        factoryProducer = { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) },
    )

    /**
     * Scoped to the profileSetup navigation graph, which must be on the back stack when this is
     * first read.
     */
    private val setupViewModel by hiltNavGraphViewModels<ProfileSetupViewModel>(R.id.profileSetup)

    @JvmField
    val stepNumber: Lazy<Int> = lazy { arguments?.getInt("extra_page_number") ?: -1 }

    private val isLastPage by lazy { arguments?.getBoolean("extra_is_last_page", false) ?: false }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.nameInput.doAfterTextChanged { viewModel.nameInput.value = it?.toString().orEmpty() }
        binding.nextButton.setOnClickListener { setupViewModel.onPrimaryAction(isLastPage) }
        viewModel.title.observe(viewLifecycleOwner, CallbackObserver(this, 18))
        viewModel.message.observe(viewLifecycleOwner, ScreenObserver(this, 18))
    }

    companion object
}
