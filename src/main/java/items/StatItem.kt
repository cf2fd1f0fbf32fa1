package items

/**
 * One cell of a statistics grid: the value and the label shown under it.
 */
data class StatItem(
    val value: String,
    val label: String
)
