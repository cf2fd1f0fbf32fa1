/*
 * Holds an optional list of items of any type, which is what getSplits returns.
 */
package rankings

data class RankingsListData(
    val items: List<Any>?
)
