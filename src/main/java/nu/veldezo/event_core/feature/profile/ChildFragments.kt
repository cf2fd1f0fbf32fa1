/*
 * Helpers for the child fragment manager. One looks up the fragment in fragmentContainer, and the
 * other replaces a container's fragment synchronously unless state is already saved.
 */
package nu.veldezo.event_core.feature.profile

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.mylaps.eventapp.fivekeasd.R

val Fragment.currentOnScreenFragment: Fragment?
    get() = childFragmentManager.findFragmentById(R.id.fragmentContainer)

fun Fragment.replaceChilFragmentOnState(@IdRes containerId: Int, fragment: Fragment) {
    // Committing after state is saved throws, so the replacement is dropped instead.
    if (childFragmentManager.isStateSaved) return
    childFragmentManager.beginTransaction().replace(containerId, fragment).commitNow()
}
