package models

/**
 * A list as a source delivers it; items may be missing.
 */
data class ItemList<T>(
    @JvmField val items: List<T>?
)
