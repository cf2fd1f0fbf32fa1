package dagger.hilt.android.internal.managers

import android.content.Context
import androidx.fragment.app.Fragment

class f_2(fragment: Fragment) : FragmentComponentManager(fragment) {

    fun g(): Any = generatedComponent()

    companion object {

        @JvmStatic
        fun b(context: Context): Context = findActivity(context)
    }
}
