package z9

fun interface a_2<T> {
    fun get(): T
}
