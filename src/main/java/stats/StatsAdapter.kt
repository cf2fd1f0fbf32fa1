/*
 * Turns multisport legs, given as loosely typed maps, into title and detail text rows. Entries
 * that are not maps are skipped. The detail prefers a known duration, then falls back on the race
 * state.
 */
package stats

import java.util.Locale
import nu.veldezo.event_core.data.model.RaceState
import rows.TextRowAdapter

class StatsAdapter : TextRowAdapter<StatsAdapter.Leg>({ it.title }, { it.detail }) {

    class Leg(val title: String, val detail: String)

    fun submit(legs: List<*>, raceState: RaceState, commitCallback: Runnable?) {
        submitList(legs.filterIsInstance<Map<*, *>>().map { leg(it, raceState) }, commitCallback)
    }

    private fun leg(leg: Map<*, *>, raceState: RaceState): Leg {
        // Missing keys print as "null", for example "run: null - 5".
        val title = "${leg["sport"]}: ${leg["from"]} - ${leg["to"]}"
        val seconds = (leg["duration"] as? Number)?.toLong()
        // A duration always wins; without one, a race that has not started shows "-", and
        // otherwise the leg's own state text or "-" is shown.
        val detail = when {
            seconds != null -> String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
            raceState == RaceState.BEFORE -> "-"
            else -> leg["state"]?.toString() ?: "-"
        }
        return Leg(title, detail)
    }
}
