/*
 * Defines the events overview section headers, each pairing a title string resource with a flag
 * for whether an arrow is shown.
 */
package nu.veldezo.event_core.feature.events_overview.model

import androidx.annotation.StringRes
import com.mylaps.eventapp.fivekeasd.R

enum class EventsOverviewHeaderType(
    @StringRes val titleRes: Int,
    val showArrow: Boolean,
) {
    /**
     * Only this header hides the arrow.
     */
    SPORTS(R.string.events_overview_header_sports, false),
    TODAY(R.string.events_overview_header_today, true),
    UPCOMING(R.string.events_overview_header_upcoming, true),
    FINISHED(R.string.events_overview_header_finished, true)
}
