/*
 * Helpers that throw NullPointerException with a message naming the parameter or expression when a
 * value is null, and report a lateinit property that is read before it is set.
 */
package checks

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

    /**
     * Returns Nothing, so it can stand as an expression in any branch.
     */
    @JvmStatic
    fun throwUninitialized(propertyName: String): Nothing =
        throw UninitializedPropertyAccessException("lateinit property $propertyName has not been initialized")
}
