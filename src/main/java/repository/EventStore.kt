/*
 * Exposes the id of the currently chosen event as LiveData, and returns the cached event for any
 * id directly from EventDao.
 */
package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import db.EventDao
import nu.veldezo.event_core.data.model.Event

class EventStore(private val eventDao: EventDao) {

    private val currentId = MutableLiveData<Long>()
    val currentEventId: LiveData<Long> = currentId

    fun getEvent(id: Long): LiveData<Event> = eventDao.eventCurrent(id)

    fun setCurrentEventId(id: Long) {
        currentId.value = id
    }
}
