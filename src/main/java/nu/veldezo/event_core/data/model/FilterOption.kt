package nu.veldezo.event_core.data.model

/**
 * One filter of the ranking filter list. options belong to TEXT_PICKER, min and max to
 * RANGE_SLIDER.
 */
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
