/*
 * Exposes the repository's race list LiveData as races, obtained once when the view model is
 * built.
 */
package nu.veldezo.event_core.feature.race_list

import androidx.lifecycle.LiveData
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.event_core.data.model.Race
import repository.RaceRepository

@HiltViewModel
class RaceListViewModel @Inject constructor(
    raceRepository: RaceRepository,
) : BaseViewModel() {

    val races: LiveData<List<Race>> = raceRepository.getRaces()
}
