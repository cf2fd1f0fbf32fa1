/*
 * Fragment shortcuts to settings and to LoginActivity. openSettings needs a NavController whose
 * graph holds settingsFragment, and openSignUp adds extra_register set to true.
 */
package nu.veldezo.event_core.feature.profile

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.sportid.login.LoginActivity

fun Fragment.openSettings() {
    findNavController().navigate(R.id.settingsFragment)
}

fun Fragment.openLogin() {
    startActivity(Intent(requireContext(), LoginActivity::class.java))
}

fun Fragment.openSignUp() {
    startActivity(Intent(requireContext(), LoginActivity::class.java).putExtra("extra_register", true))
}
