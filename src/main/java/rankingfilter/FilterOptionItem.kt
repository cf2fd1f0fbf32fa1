package rankingfilter

import nu.veldezo.event_core.data.model.FilterOption

/** A row of the ranking filter: the option, and the country name its key stands for, if any. */
data class FilterOptionItem(
    val option: FilterOption,
    val countryName: String?
)
