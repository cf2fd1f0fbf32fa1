/*
 * Fetches the current event's timeline one page at a time and caches every item loaded so far in
 * TimelineDao. The header request is passed straight through to the service.
 */
package repository

import api.TimelineService
import config.EventConfig
import db.TimelineDao
import db.TimelineEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.shared.data.model.PagedCollection

class TimelineRepository(
    private val service: TimelineService,
    val cache: TimelineDao
) {
    suspend fun requestTimeline(next: String? = null): PagedCollection<ListUpdate> {
        val eventId = EventConfig.eventId()
        val page = if (next == null) service.getTimeline(eventId) else service.getTimelinePage(next)
        withContext(Dispatchers.IO) {
            // A first-page load (next is null) resets the cache to just that page. A later page is
            // appended, so 20 cached items plus 20 new ones stores 40.
            val earlier = if (next == null) emptyList() else cache.get(eventId)?.items.orEmpty()
            cache.save(TimelineEntity(eventId, Timeline(earlier + page.items)))
        }
        return page
    }

    suspend fun requestHeader() = service.getHeader(EventConfig.eventId())
}
