/*
 * Bottom sheet for one shortcut. The loaded shortcut's title is sent to an observer object.
 * Separately, the title view follows the title entry stored in the view model's SavedStateHandle.
 */
package nu.veldezo.event_core.feature.shortcut

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import com.mylaps.eventapp.fivekeasd.R
import factories.ViewModelFactories
import nu.veldezo.event_core.databinding.FragmentShortcutDetailBinding
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import observer.ObserverDispatcher
import util.viewBinding

class ShortcutDetailBottomSheetFragment : EventBaseBottomSheetFragment(R.layout.fragment_shortcut_detail) {

    val binding by viewBinding(FragmentShortcutDetailBinding::bind)
    val viewModel by viewModels<ShortcutViewModel> { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.shortcut.map { it?.title }.observe(viewLifecycleOwner, ObserverDispatcher(this, 10))
        // getLiveData without an initial value emits nothing until something stores a String under
        // the key, so until then the text keeps its layout value.
        viewModel.shortcutState.getLiveData<String>(viewModel.shortcutKey).observe(viewLifecycleOwner) { binding.title.text = it }
    }
}
