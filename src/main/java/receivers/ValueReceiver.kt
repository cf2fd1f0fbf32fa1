/*
 * Functional interface for a callback that takes a single value, which may be null.
 */
package receivers

fun interface ValueReceiver {
    fun receive(value: Any?)
}
