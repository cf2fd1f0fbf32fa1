/*
 * Optional query and date range; Moshi maps dateRange to the JSON key date_range.
 */
package filter

import com.squareup.moshi.Json
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange

data class EventFilter(
    val query: String? = null,
    @Json(name = "date_range") val dateRange: DateRange? = null
)
