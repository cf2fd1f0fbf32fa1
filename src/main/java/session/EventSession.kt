package session

import config.EventConfig
import nu.veldezo.event_core.data.model.Event
import state.EventHolder

object EventSession {

    /** Makes [event] the one the app shows and is configured for. */
    fun setEvent(event: Event) {
        EventHolder.event.value = event
        EventConfig.setEventId(event.id)
    }
}
