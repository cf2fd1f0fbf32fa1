package testing

import androidx.fragment.app.Fragment
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.feature.main.MainActivity

/** The fragment that [main]'s nav host shows once [id] is its destination and the view is there. */
@Suppress("UNCHECKED_CAST")
fun <T : Fragment> shownIn(main: MainActivity, id: Int): T = idleUntil {
    // Only the last child of the nav host counts, and only while the controller's destination is
    // [id] and the fragment's view exists. Otherwise the block gives null and idleUntil keeps
    // polling.
    main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.lastOrNull()
        ?.takeIf { main.navController.currentDestination?.id == id && it.view != null }
} as T
