/*
 * Remembers the key of the last ranking query.
 */
package query

object QueryDefaults {

    // The key of the ranking query last loaded: its filter's parameters in order, "" for none.
    private var key = ""

    fun current(): String = key

    /**
     * Keys are sorted, so {b=2, a=1} gives a=1&b=2, which is stored and returned.
     */
    fun set(params: Map<String, String>): String =
        params.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" }.also { key = it }
}
