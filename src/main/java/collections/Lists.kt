package collections

import builders.ItemList

object Lists {

    @JvmStatic
    fun <T> listOf(element: T): List<T> = kotlin.collections.listOf(element)

    @JvmStatic
    fun <T> build(items: ItemList<T>): List<T> = items.toList()
}
