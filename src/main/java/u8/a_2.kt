package u8

import android.content.Context
import contextfix.ContextFix

object a_2 {

    @JvmStatic
    fun a(context: Context): Boolean = ContextFix.isDisabled(context)
}
