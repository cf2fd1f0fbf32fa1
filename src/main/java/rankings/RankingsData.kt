package rankings

/**
 * The statuses of a participant in the parts of a multisport race.
 */
data class RankingsData(
    val statuses: List<Any>?
)
