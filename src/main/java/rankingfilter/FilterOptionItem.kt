/*
 * Pairs a filter option with an optional country name that is shown instead of the option's name.
 */
package rankingfilter

import nu.veldezo.event_core.data.model.FilterOption

data class FilterOptionItem(
    val option: FilterOption,
    val countryName: String?
)
