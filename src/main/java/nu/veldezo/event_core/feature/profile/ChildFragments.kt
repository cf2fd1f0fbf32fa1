package nu.veldezo.event_core.feature.profile

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.mylaps.eventapp.fivekeasd.R

/** The child the profile screen shows in its fragmentContainer, if any. */
val Fragment.currentOnScreenFragment: Fragment?
    get() = childFragmentManager.findFragmentById(R.id.fragmentContainer)

/** Shows [fragment] in [containerId] in place of the child there; skipped once the state is saved. */
fun Fragment.replaceChilFragmentOnState(@IdRes containerId: Int, fragment: Fragment) {
    if (childFragmentManager.isStateSaved) return
    childFragmentManager.beginTransaction().replace(containerId, fragment).commitNow()
}
