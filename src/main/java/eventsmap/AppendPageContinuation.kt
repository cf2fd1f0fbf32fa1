/*
 * A stored suspend function that, when invoked, appends its page of events to the map view model
 * and ignores the scope it is given.
 */
package eventsmap

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapViewModel
import nu.veldezo.shared.data.model.PagedCollection

class AppendPageContinuation(
    private val viewModel: EventsFilterMapViewModel,
    private val page: PagedCollection<Event>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.appendPage(page, false)
}
