package nu.veldezo.event_core.feature.profile

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.sportid.login.LoginActivity

/** Opens the settings list. */
fun Fragment.openSettings() {
    findNavController().navigate(R.id.settingsFragment)
}

/** Opens the SportId log-in. */
fun Fragment.openLogin() {
    startActivity(Intent(requireContext(), LoginActivity::class.java))
}

/** Opens the SportId log-in, where an account is also created. */
fun Fragment.openSignUp() {
    startActivity(Intent(requireContext(), LoginActivity::class.java))
}
