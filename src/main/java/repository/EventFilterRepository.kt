/*
 * Builds an EventFilterStore from a Moshi adapter for EventFilter. The store reads its saved value
 * once, when it is created, so the first observers see it straight away. With nothing saved, the
 * LiveData starts out without a value. set() writes to preferences before it publishes the new
 * value, and it must run on the main thread because LiveData.setValue requires that.
 */
package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import filter.EventFilter
import preferences.Preferences

class EventFilterRepository(moshi: Moshi) {
    val filterStore = EventFilterStore(moshi.adapter(EventFilter::class.java))
}

// The filter is kept as JSON in the preferences, its date range through DateRangeJsonAdapter.
class EventFilterStore(private val json: JsonAdapter<EventFilter>) {
    private val filter = MutableLiveData<EventFilter>().apply {
        Preferences.defaultPreferences.getString(KEY, null)?.let { value = json.fromJson(it) }
    }

    fun state(): LiveData<EventFilter> = filter

    fun set(value: EventFilter) {
        Preferences.defaultPreferences.edit().putString(KEY, json.toJson(value)).apply()
        filter.value = value
    }

    private companion object {
        const val KEY = "event_filter"
    }
}
