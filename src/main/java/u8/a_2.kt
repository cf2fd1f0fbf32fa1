package u8

import android.content.Context
import contextfix.ContextFix

object a_2 {

    /** Whether a fragment keeps giving its context after it is detached; see [ContextFix]. */
    @JvmStatic
    fun a(context: Context): Boolean = ContextFix.isDisabled(context)
}
