/*
 * Attaches the fragment's participant adapter to the given view, which must be a RecyclerView or
 * the cast throws.
 */
package app.timeline

import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class ParticipantAdapterBinder(val fragment: TimelineFragment) : (Any) -> Unit {
    override fun invoke(recyclerView: Any) {
        (recyclerView as RecyclerView).setAdapter(fragment.participantAdapter)
    }
}
