/*
 * Hosts the password-reset request screen, always with the Material form, and owns the
 * AccountViewModel that the form shares. It observes the reset event and the app-wide ErrorHandler
 * errors for as long as the activity lives.
 */
package nu.veldezo.sportid.password.forgot

import account.AccountViewModel
import account.Customization
import android.os.Bundle
import app.di.SportIdKoinComponent
import app.event.listeners.NavigationObserver
import base.BaseActivity
import config.AppConfig
import errors.ErrorHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class ForgotPasswordActivity : BaseActivity(), SportIdKoinComponent {

    @JvmField
    val appConfig: Lazy<AppConfig> = inject()

    @JvmField
    val customization: Lazy<Customization> = lazy { Customization.from(intent) }

    val viewModel: AccountViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start, so recreation does not add a second form.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, MaterialForgotPasswordFragment())
                .commit()
        }

        viewModel.passwordResetEvent.observe(this, NavigationObserver(this, 9))
        ErrorHandler.errors.observe(this, NavigationObserver(this, 4))
    }
}
