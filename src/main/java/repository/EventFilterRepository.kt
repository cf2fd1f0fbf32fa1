package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import filter.EventFilter

/** The filter of the events list and map, shared by the screens that show events. */
class EventFilterRepository {
    val filterStore = EventFilterStore()
}

/** Holds the chosen filter; no value until one is chosen. */
class EventFilterStore {
    private val filter = MutableLiveData<EventFilter>()

    fun state(): LiveData<EventFilter> = filter

    fun set(value: EventFilter) {
        filter.value = value
    }
}
