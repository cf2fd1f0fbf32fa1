package rankings

/**
 * The rankings a participant appears in.
 */
data class RankingsListData(
    val items: List<Any>?
)
