/*
 * Holds an optional list of statuses whose element type is not fixed.
 */
package rankings

data class RankingsData(
    val statuses: List<Any>?
)
