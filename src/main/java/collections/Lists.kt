package collections

import builders.ItemList

/** Read-only lists for Java callers. */
object Lists {

    @JvmStatic
    fun <T> listOf(element: T): List<T> = kotlin.collections.listOf(element)

    /** The items gathered so far, as a read-only list that later additions do not change. */
    @JvmStatic
    fun <T> build(items: ItemList<T>): List<T> = items.toList()
}
