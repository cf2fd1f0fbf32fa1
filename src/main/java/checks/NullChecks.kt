package checks

/**
 * The null checks that Kotlin puts at the edge of non-null code, for Java code that calls into
 * it.
 */
object NullChecks {

    /** Fails when a parameter that must not be null is null. */
    @JvmStatic
    fun checkParameter(value: Any?, name: String) {
        if (value == null) {
            throw NullPointerException("Parameter specified as non-null is null: parameter $name")
        }
    }

    /** Fails when the value of an expression that must not be null is null. */
    @JvmStatic
    fun checkExpression(value: Any?, expression: String) {
        if (value == null) {
            throw NullPointerException("$expression must not be null")
        }
    }

    /** Fails for a lateinit property that is read before it was set. */
    @JvmStatic
    fun throwUninitialized(propertyName: String): Nothing =
        throw UninitializedPropertyAccessException("lateinit property $propertyName has not been initialized")
}
