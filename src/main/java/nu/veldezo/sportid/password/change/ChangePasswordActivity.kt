/*
 * Hosts the change-password form in the style named by the intent's Customization. It owns the
 * AccountViewModel that the form shares through activityViewModel, and it observes
 * password-updated events for the whole screen.
 */
package nu.veldezo.sportid.password.change

import account.AccountViewModel
import account.Customization
import android.os.Bundle
import app.di.SportIdKoinComponent
import base.BaseActivity
import observer.ObserverDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordActivity : BaseActivity(), SportIdKoinComponent {

    val viewModel: AccountViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start, so recreation keeps the restored form instead of adding a new
        // one.
        if (savedInstanceState == null) {
            val form = when (Customization.from(intent).style) {
                Customization.Style.MATERIAL -> MaterialChangePasswordFragment()
                Customization.Style.VELDEZO -> VeldezoChangePasswordFragment()
            }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, form).commit()
        }

        viewModel.passwordUpdatedEvents.observe(this, ObserverDispatcher(this, 18))
    }
}
