/*
 * Lists contacts with the name as title and the email and phone as subtitle, and opens a mail link
 * when a contact is tapped.
 */
package nu.veldezo.event_core.feature.contact

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.fivekeasd.R
import factories.ViewModelFactories
import nu.veldezo.event_core.data.model.Contact
import nu.veldezo.event_core.databinding.FragmentListBinding
import rows.TextRowAdapter
import util.LinkHelper
import util.viewBinding

class ContactFragment : Fragment(R.layout.fragment_list) {

    val binding by viewBinding(FragmentListBinding::bind)
    val viewModel by viewModels<ContactViewModel> { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) }

    /**
     * The subtitle joins whichever of email and phone exist on separate lines: both give two
     * lines, and neither gives an empty string, which becomes null. Tapping a contact without an
     * email does nothing.
     */
    private val adapter = TextRowAdapter<Contact>(
        { it.name },
        { listOfNotNull(it.email, it.phone).joinToString("\n").ifEmpty { null } },
        { contact -> contact.email?.let { LinkHelper.openLink(this, "mailto:$it") } },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recycler.adapter = adapter
        viewModel.contacts.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }
}
