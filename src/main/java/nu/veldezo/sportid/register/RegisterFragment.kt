/*
 * Registration form that writes each field into the activity-scoped AccountViewModel as it
 * changes, partly through its saved-state handle and partly through setters. Each field shows its
 * error from the matching LiveData. The age-permission box appears only while the view model
 * reports the user as too young, and register sends the whole form.
 */
package nu.veldezo.sportid.register

import account.AccountViewModel
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.di.SportIdKoinComponent
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.databinding.requiredView
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class RegisterFragment : Fragment(R.layout.fragment_register), SportIdKoinComponent {

    val viewModel: AccountViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Looks up a required view by id and binds its error LiveData to it. Each line below
        // therefore both wires an error and returns the view for its input listener; a null error
        // clears the field.
        fun field(id: Int, error: LiveData<Int?>) = requiredView<TextView>(view, id).also { field ->
            error.observe(viewLifecycleOwner) { field.error = it?.let(::getString) }
        }
        field(R.id.first_name, viewModel.firstNameErrors).doAfterTextChanged { viewModel.handle["first_name"] = "$it" }
        field(R.id.last_name, viewModel.lastNameErrors).doAfterTextChanged { viewModel.handle["last_name"] = "$it" }
        field(R.id.date_of_birth, viewModel.dateOfBirthErrors).doAfterTextChanged { viewModel.dateOfBirth.value = "$it" }
        field(R.id.email, viewModel.emailErrors).doAfterTextChanged { viewModel.setEmail("$it") }
        field(R.id.password, viewModel.passwordErrors).doAfterTextChanged { viewModel.setPassword("$it") }
        (field(R.id.terms, viewModel.termsErrors) as CheckBox).setOnCheckedChangeListener { _, checked -> viewModel.onTermsChanged(checked) }
        val age = field(R.id.age_permission, viewModel.ageErrors) as CheckBox
        age.setOnCheckedChangeListener { _, checked -> viewModel.handle["age_permission"] = checked }
        viewModel.isTooYoung.observe(viewLifecycleOwner) { age.isVisible = it }
        requiredView<CheckBox>(view, R.id.newsletter).setOnCheckedChangeListener { _, checked -> viewModel.onNewsletterChanged(checked) }
        requiredView<View>(view, R.id.register_button).setOnClickListener { viewModel.onRegisterClick() }
    }
}
