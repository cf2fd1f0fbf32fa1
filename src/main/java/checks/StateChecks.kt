package checks

/** Checks of the state a call is made in. */
object StateChecks {

    /** Fails with [message] when [condition] does not hold. */
    @JvmStatic
    fun checkState(condition: Boolean, message: String) {
        if (!condition) {
            throw IllegalStateException(message)
        }
    }
}
