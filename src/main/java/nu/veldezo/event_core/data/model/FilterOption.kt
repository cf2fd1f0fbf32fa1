/*
 * One filter control: its key, label, FilterType, an optional placeholder, optional text options,
 * optional min and max bounds, and an index.
 */
package nu.veldezo.event_core.data.model

data class FilterOption(
    val key: String,
    val name: String,
    val placeholder: String? = null,
    val type: FilterType,
    val options: List<TextOption>? = null,
    val min: Double? = null,
    val max: Double? = null,
    val index: Int
)
