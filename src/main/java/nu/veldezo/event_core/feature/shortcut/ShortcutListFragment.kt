/*
 * Lists shortcuts by title. A tap navigates to the shortcut's directions, or does nothing when
 * directions() returns null. The loading state goes to a navigation observer object.
 */
package nu.veldezo.event_core.feature.shortcut

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.event.listeners.NavigationObserver
import com.mylaps.eventapp.fivekeasd.R
import factories.ViewModelFactories
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.databinding.FragmentLoaderListBinding
import rows.TextRowAdapter
import util.viewBinding

class ShortcutListFragment : Fragment(R.layout.fragment_loader_list) {

    val binding by viewBinding(FragmentLoaderListBinding::bind)
    val viewModel by viewModels<ShortcutListViewModel> { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) }

    /**
     * The adapter is built once per fragment. findNavController runs only at click time, so the
     * fragment must then be inside a navigation host.
     */
    private val adapter = TextRowAdapter<ListShortcut>({ it.title }, onClick = { shortcut ->
        shortcut.directions()?.let { findNavController().navigate(it) }
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.content.adapter = adapter
        // Each emitted list replaces the adapter's contents. A failed fetch arrives as an empty
        // list.
        viewModel.shortcuts.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.loading.observe(viewLifecycleOwner, NavigationObserver(this, 0))
    }
}
