/*
 * Generic wrapper around a list that may itself be null.
 */
package models

data class ItemList<T>(
    @JvmField val items: List<T>?
)
