package receivers

/** Takes each value that an observer of kind 0 (androidx.lifecycle.n_2) forwards to it. */
fun interface ValueReceiver {
    fun receive(value: Any?)
}
