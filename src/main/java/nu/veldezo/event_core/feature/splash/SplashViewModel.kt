/*
 * Decides where the app goes after the splash. An event_id from the deep-link query, or else from
 * the intent extras, is stored as the selected event unless it is -1. A stored selection is then
 * loaded and set on the session. Without one, the event list is queried and a lone event is
 * auto-selected. Every unresolved path resets the config bridge and yields Fallback.
 */
package nu.veldezo.event_core.feature.splash

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import config.EventConfigBridge
import kotlinx.coroutines.withTimeoutOrNull
import preferences.Preferences.defaultPreferences
import repository.EventRepository
import session.EventSession
import analytics.Analytics
import util.dataOrNull
import util.put
import base.BaseViewModel

/**
 * Resolves startup routing from an optional deep-linked event ID and the stored event selection.
 */
class SplashViewModel(
    private val eventRepository: EventRepository,
    private val eventConfigBridge: EventConfigBridge,
    val tracker: Analytics
) : BaseViewModel() {

    /**
     * Waits at most 3000 ms for the remote event. A timeout or a null result falls back to the
     * cached copy, and if that is also null the result is Fallback.
     */
    suspend fun retrieveEvent(eventId: Long): StartupState {
        // Fall back to the stored event when the remote one is not available within the timeout
        val event = withTimeoutOrNull(3000L) {
            eventRepository.fetchEvent(eventId).dataOrNull()
        } ?: eventRepository.getCachedEvent(eventId)

        return if (event != null) {
            EventSession.setEvent(event)
            StartupState.EventApp(event.id)
        } else {
            fallbackState()
        }
    }

    private fun fallbackState(): StartupState {
        eventConfigBridge.reset()
        return StartupState.Fallback
    }

    private fun saveSelectedEventId(eventId: Long) {
        val editMe = defaultPreferences.edit()
        editMe.put(Pair(EVENT_ID, eventId))
        editMe.apply()
    }

    /**
     * Each call builds a new LiveData that runs the resolution when observed and emits exactly one
     * state.
     */
    fun startupState(intent: Intent): LiveData<StartupState> = liveData {
        emit(resolveStartup(intent))
    }

    /**
     * Resolves splash target state for navigation.
     */
    private suspend fun resolveStartup(
        intent: Intent
    ): StartupState {
        val data = intent.data
        // For example, ?event_id=42 saves 42, which is read back below and loaded. A value of -1
        // is not saved, so any earlier selection stays.
        var eventId: Long? = data?.getQueryParameter(PARAM_EVENT_ID)?.toLongOrNull()?.also {
            if (it != -1L) saveSelectedEventId(it)
        }

        if (eventId == null) {
            // The extras are read only when the query gave no parsable ID.
            intent.extras?.getString(PARAM_EVENT_ID)?.toLongOrNull()?.let { id: Long ->
                if (id != -1L) saveSelectedEventId(id)
            }
        }

        // -1 is the sentinel for no stored selection.
        val selectedEventId = defaultPreferences.getLong(EVENT_ID, -1L).takeIf { it != -1L }
        if (selectedEventId != null) {
            return retrieveEvent(selectedEventId)
        }

        eventConfigBridge.reset()
        val eventsResult = eventRepository.getEvents(1).dataOrNull()

        // Only a pagination total of exactly 1 selects that event and persists it. A null result,
        // zero events, or several events give Fallback.
        return if (eventsResult == null) {
            fallbackState()
        } else if (eventsResult.pagination?.total == 1) {
            EventSession.setEvent(eventsResult.items[0])
            saveSelectedEventId(eventsResult.items[0].id)
            StartupState.EventApp(eventsResult.items[0].id)
        } else {
            fallbackState()
        }
    }

    companion object {
        /**
         * Used as both the query parameter name and the extras key.
         */
        private const val PARAM_EVENT_ID = "event_id"
        private const val EVENT_ID = "selected_event_id"
    }
}
