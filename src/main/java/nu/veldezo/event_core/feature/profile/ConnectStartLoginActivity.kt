/*
 * Finishes at once with RESULT_OK when already logged in. Otherwise it runs LoginActivity and
 * finishes with that activity's result code, passing on only the code. start only builds the
 * Intent, and the caller launches it.
 */
package nu.veldezo.event_core.feature.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import base.BaseActivity
import config.AppConfig
import nu.veldezo.sportid.login.LoginActivity

class ConnectStartLoginActivity : BaseActivity() {

    private val login = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        setResult(it.resultCode)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation while login is pending, neither branch runs. The registered launcher still
        // receives the login result, so login is never started twice.
        if (AppConfig.isLoggedIn()) {
            setResult(RESULT_OK)
            finish()
        } else if (savedInstanceState == null) {
            login.launch(Intent(this, LoginActivity::class.java))
        }
    }

    companion object {
        fun start(activity: Activity): Intent = Intent(activity, ConnectStartLoginActivity::class.java)
    }
}
