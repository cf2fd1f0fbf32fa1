package checks

/**
 * The null checks that Kotlin puts at the edge of non-null code, for Java code that calls into
 * it.
 */
object NullChecks {

    @JvmStatic
    fun checkParameter(value: Any?, name: String) {
        if (value == null) {
            throw NullPointerException("Parameter specified as non-null is null: parameter $name")
        }
    }

    @JvmStatic
    fun checkExpression(value: Any?, expression: String) {
        if (value == null) {
            throw NullPointerException("$expression must not be null")
        }
    }

    @JvmStatic
    fun throwUninitialized(propertyName: String): Nothing =
        throw UninitializedPropertyAccessException("lateinit property $propertyName has not been initialized")
}
