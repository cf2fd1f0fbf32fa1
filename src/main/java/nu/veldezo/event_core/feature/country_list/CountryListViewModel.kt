/*
 * Loads the countries once on creation, sorts them by name and groups them under their upper-cased
 * first letter; toggle flips one group's expanded flag and publishes the new list.
 */
package nu.veldezo.event_core.feature.country_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import countries.CountryGroup
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import repository.CountryRepository
import util.dataOrNull

@HiltViewModel
class CountryListViewModel @Inject constructor(
    private val countryRepository: CountryRepository,
) : BaseViewModel() {

    private val groupsState = MutableLiveData<List<CountryGroup>>()

    val groups: LiveData<List<CountryGroup>> = groupsState

    init {
        viewModelScope.launch {
            val countries = countryRepository.getCountries().dataOrNull().orEmpty()
            // For example Brazil, Austria and Belgium become group A with Austria and group B with
            // Belgium then Brazil, because sorting comes before grouping.
            groupsState.value = countries
                .sortedBy { it.name }
                .groupBy { it.name.take(1).uppercase() }
                .map { (letter, inGroup) -> CountryGroup(letter, inGroup) }
        }
    }

    fun toggle(group: CountryGroup) {
        // Groups are matched by title, which is unique because groupBy produced them. Before the
        // load finishes the value is null and toggle does nothing.
        groupsState.value = groupsState.value?.map { if (it.title == group.title) it.copy(expanded = !it.expanded) else it }
    }
}
