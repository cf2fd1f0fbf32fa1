/*
 * Holds the filter definitions and the selected event, loads the event when its id is set, and
 * derives localized country names from the event's countries. displayOptions pairs each filter
 * definition with the country name stored under that definition's key.
 */
package nu.veldezo.event_core.feature.ranking.filter

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import base.BaseViewModel
import java.util.Locale
import livedata.combine
import nu.veldezo.event_core.data.model.FilterOption
import rankingfilter.FilterOptionItem
import repository.EventRepository
import session.SessionStore

class RankingFilterViewModel(
    private val repository: EventRepository,
    val sessionStore: SessionStore
) : BaseViewModel() {

    val filterOptions = MutableLiveData<List<FilterOption>>()

    val selectedEventId = MutableLiveData<Long>()

    val eventDetails = selectedEventId.switchMap { id ->
        repository.eventStore.getEvent(id)
    }

    private val countryNames = MediatorLiveData<Map<String, String>>().apply {
        addSource(eventDetails) { event ->
            val codes = event.countries?.mapNotNull { it.countryCode }?.distinct().orEmpty()
            val locale = Locale.getDefault()

            // Each code gets its name in the device language, so "NL" becomes "Netherlands" under
            // an English locale.
            val names = codes.associateWith { code ->
                Locale("", code).getDisplayCountry(locale)
            }

            value = names
        }
    }

    val displayOptions = filterOptions.combine(countryNames).map { (options, countries) ->
        options?.map { option ->
            FilterOptionItem(option, countries?.get(option.key))
        }.orEmpty()
    }
}
