package s4

import checks.StateChecks

object m0_2 {

    @JvmStatic
    fun a(condition: Boolean, message: String) = StateChecks.checkState(condition, message)
}
