/*
 * Makes an event current by publishing it to EventHolder and then recording its id in EventConfig.
 */
package session

import config.EventConfig
import nu.veldezo.event_core.data.model.Event
import state.EventHolder

object EventSession {

    fun setEvent(event: Event) {
        EventHolder.event.value = event
        EventConfig.setEventId(event.id)
    }
}
