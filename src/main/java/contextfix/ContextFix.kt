package contextfix

import android.content.Context
import dagger.hilt.android.flags.FragmentGetContextFix

object ContextFix {

    @JvmStatic
    fun isDisabled(context: Context): Boolean =
        FragmentGetContextFix.isFragmentGetContextFixDisabled(context)
}
