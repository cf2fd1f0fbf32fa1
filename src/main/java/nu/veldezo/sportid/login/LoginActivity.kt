/*
 * Hosts the sign-in and registration forms, which share this activity's AccountViewModel. It picks
 * the register form when extra_register is set, otherwise a login form in the style from the
 * intent's Customization. After a successful registration it opens ImageActivity with the email.
 * When that activity returns, whatever its result, it posts an EmailResult login state for the
 * same email.
 */
package nu.veldezo.sportid.login

import account.AccountViewModel
import account.Customization
import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import app.di.SportIdKoinComponent
import app.event.listeners.NavigationObserver
import base.BaseActivity
import errors.ErrorHandler
import nu.veldezo.sportid.image.ImageActivity
import nu.veldezo.sportid.register.RegisterFragment
import observer.ObserverDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import state.LoginState

class LoginActivity : BaseActivity(), SportIdKoinComponent {

    @JvmField
    val customization: Lazy<Customization> = lazy { Customization.from(intent) }

    @JvmField
    val analyticsTracker: Lazy<AnalyticsTracker> = inject()

    val viewModel: AccountViewModel by viewModel()

    private val chooseImage = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.loginState.value = LoginState.EmailResult(viewModel.email)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start; after recreation the fragment manager restores the form itself.
        if (savedInstanceState == null) {
            val form = if (intent.getBooleanExtra("extra_register", false)) RegisterFragment() else when (customization.value.style) {
                Customization.Style.MATERIAL -> MaterialLoginFragment()
                Customization.Style.VELDEZO -> VeldezoLoginFragment()
            }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, form).commit()
        }

        viewModel.forgotPasswordEvents.observe(this, ObserverDispatcher(this, 15))
        viewModel.loginState.observe(this, NavigationObserver(this, 6))
        viewModel.registerSuccesses.observe(this) {
            chooseImage.launch(Intent(this, ImageActivity::class.java).putExtra("extra_email", viewModel.email))
        }
        ErrorHandler.errors.observe(this, NavigationObserver(this, 4))
    }
}
