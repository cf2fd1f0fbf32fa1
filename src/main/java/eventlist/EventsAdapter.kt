/*
 * Lists events by name and asks for the next page once the last row is bound while more pages
 * exist.
 */
package eventlist

import nu.veldezo.event_core.data.model.Event
import rows.TextRowAdapter

class EventsAdapter(onClick: (Event) -> Unit, private val onLoadMore: () -> Unit = {}) :
    TextRowAdapter<Event>({ it.name }, onClick = onClick) {

    private var hasMore = false

    fun setItems(events: List<Event>, hasMore: Boolean) {
        this.hasMore = hasMore
        // The last row is bound again, so a refreshed first page also asks for the next one.
        submitList(events) { if (this.hasMore) notifyItemChanged(itemCount - 1) }
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        super.onBindViewHolder(holder, position)
        // Clearing hasMore first makes onLoadMore fire once per page; a later setItems with
        // hasMore true re-arms it.
        if (hasMore && position == itemCount - 1) {
            hasMore = false
            onLoadMore()
        }
    }
}
