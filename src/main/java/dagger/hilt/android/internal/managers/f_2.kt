package dagger.hilt.android.internal.managers

import android.content.Context
import androidx.fragment.app.Fragment

/** The component manager of a Hilt fragment, under the names the older fragment bases call. */
class f_2(fragment: Fragment) : FragmentComponentManager(fragment) {

    /** The fragment's component, built from its activity's component on first use. */
    fun g(): Any = generatedComponent()

    companion object {

        /** The activity behind [context], unwrapping context wrappers. */
        @JvmStatic
        fun b(context: Context): Context = findActivity(context)
    }
}
