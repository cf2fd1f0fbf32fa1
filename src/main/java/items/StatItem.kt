/*
 * A display value with its label, both plain strings.
 */
package items

data class StatItem(
    val value: String,
    val label: String
)
