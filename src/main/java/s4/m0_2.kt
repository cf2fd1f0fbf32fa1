package s4

import checks.StateChecks

object m0_2 {

    /** Fails with [message] when [condition] does not hold. */
    @JvmStatic
    fun a(condition: Boolean, message: String) = StateChecks.checkState(condition, message)
}
