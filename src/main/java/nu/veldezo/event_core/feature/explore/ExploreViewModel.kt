/*
 * Gathers the explore data for the event set in EventConfig as LiveData, each built when first
 * observed: the header, races, shortcuts, contacts and an unread notification count. Shortcuts,
 * contacts and the count fall back to an empty list or zero when the repository has no data, so
 * they always emit.
 */
package nu.veldezo.event_core.feature.explore

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import analytics.Analytics
import base.BaseViewModel
import config.EventConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.event_core.data.model.Contact
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.Race
import repository.ContactRepository
import repository.EventRepository
import repository.NotificationsRepository
import repository.RaceRepository
import repository.ShortcutRepository
import util.dataOrNull

@HiltViewModel
class ExploreViewModel @Inject constructor(
    private val eventRepository: EventRepository,
    private val contactRepository: ContactRepository,
    private val raceRepository: RaceRepository,
    private val shortcutRepository: ShortcutRepository,
    private val notificationsRepository: NotificationsRepository,
    tracker: Analytics,
) : BaseViewModel() {

    val header: LiveData<ExploreHeaderComponent> = liveData {
        // The cached event is emitted first so the header can show before the fetch ends, and the
        // fetched one then replaces it. A null at either step emits nothing for that step, so no
        // cache and a successful fetch give a single emission.
        val id = EventConfig.eventId()
        eventRepository.getCachedEvent(id)?.let { emit(ExploreHeaderComponent(it)) }
        eventRepository.getEvent(id)?.let { emit(ExploreHeaderComponent(it)) }
    }

    /**
     * Races come straight from the repository as LiveData, not from a coroutine block here.
     */
    val races: LiveData<List<Race>> = raceRepository.getRaces()

    val shortcuts: LiveData<List<ListShortcut>> = liveData {
        emit(shortcutRepository.getShortcuts().dataOrNull().orEmpty())
    }

    val contacts: LiveData<List<Contact>> = liveData {
        emit(contactRepository.getContacts().dataOrNull().orEmpty())
    }

    val unreadNotifications: LiveData<Int> = liveData {
        // A missing result and a missing unread field both count as 0 unread.
        emit(notificationsRepository.fetchUnreadNotifications().dataOrNull()?.unread ?: 0)
    }
}
