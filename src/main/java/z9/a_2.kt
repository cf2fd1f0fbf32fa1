package z9

/** Supplies a value of [T] each time it is asked: a new one or a shared one, as its binding decides. */
fun interface a_2<T> {
    fun get(): T
}
