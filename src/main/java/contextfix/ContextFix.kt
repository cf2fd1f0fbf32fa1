package contextfix

import android.content.Context
import dagger.hilt.android.flags.FragmentGetContextFix

/**
 * Whether a Hilt fragment keeps giving its context after it is detached (the fix that makes it
 * give null then is disabled), as the application's component says.
 */
object ContextFix {

    @JvmStatic
    fun isDisabled(context: Context): Boolean =
        FragmentGetContextFix.isFragmentGetContextFixDisabled(context)
}
