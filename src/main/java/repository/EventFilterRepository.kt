package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import filter.EventFilter

class EventFilterRepository {
    val filterStore = EventFilterStore()
}

class EventFilterStore {
    private val filter = MutableLiveData<EventFilter>()

    fun state(): LiveData<EventFilter> = filter

    fun set(value: EventFilter) {
        filter.value = value
    }
}
