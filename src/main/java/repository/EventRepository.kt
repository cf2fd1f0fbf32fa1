/*
 * Loads events from EventService and writes every fetched event into EventDao as an EventEntity
 * keyed by its id. EventStore tracks which event is current. Single fetches and getEvents return
 * an ApiResult through safeCall. requestEvents and events return the collection directly, so their
 * errors propagate to the caller.
 */
package repository

import api.EventService
import db.EventDao
import db.EventEntity
import filter.EventFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiResult
import network.safeCall
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination
import util.dataOrNull

class EventRepository(
    private val service: EventService,
    val eventDao: EventDao
) {
    val eventStore = EventStore(eventDao)

    suspend fun fetchEvent(id: Long): ApiResult<Event> = safeCall {
        service.getEvent(id).also { save(listOf(it)) }
    }

    suspend fun getEvent(id: Long): Event? = fetchEvent(id).dataOrNull()

    suspend fun getCachedEvent(id: Long): Event? = withContext(Dispatchers.IO) { eventDao.getEvent(id) }

    suspend fun requestEvents(page: Int): PagedCollection<Event> =
        service.getEvents(page, null).also { save(it.items) }

    suspend fun getEvents(page: Int = 1): ApiResult<PagedCollection<Event>> = safeCall { requestEvents(page) }

    suspend fun events(query: String?, filter: EventFilter?, pagination: Pagination?): PagedCollection<Event> {
        val next = pagination?.links?.next
        // With no pagination, it requests page 1 with the query (or the filter's query when query
        // is null) and the filter's date range as local dates. With pagination but no next link,
        // it returns an empty page that carries the same pagination and caches nothing. Otherwise
        // it follows the next link.
        val result = when {
            pagination == null -> service.getEvents(1, query ?: filter?.query, filter?.dateRange?.start?.toLocalDate(), filter?.dateRange?.end?.toLocalDate())
            next == null -> return PagedCollection(emptyList(), pagination)
            else -> service.getEventsPage(next)
        }
        return result.also { save(it.items) }
    }

    private suspend fun save(events: List<Event>) = withContext(Dispatchers.IO) {
        eventDao.insertAll(events.map { EventEntity(it.id, it) })
    }
}
