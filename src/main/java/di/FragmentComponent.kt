package di

import androidx.fragment.app.Fragment
import dagger.hilt.android.components.FragmentComponent as HiltFragmentComponent
import dagger.hilt.internal.GeneratedComponent

/**
 * The graph of one fragment, which the fragment's Hilt base gets on attach and calls as its
 * injector. The fragments have no injected members, so injecting one leaves it as it is.
 */
class FragmentComponent(
    @JvmField val activityComponent: ActivityComponent,
    @JvmField val fragment: Fragment,
) : GeneratedComponent, HiltFragmentComponent
