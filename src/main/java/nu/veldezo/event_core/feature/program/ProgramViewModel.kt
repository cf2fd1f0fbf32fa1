/*
 * Exposes the repository's race list LiveData, unchanged, as program; it is obtained once when the
 * view model is built and shared by every observer of that instance.
 */
package nu.veldezo.event_core.feature.program

import androidx.lifecycle.LiveData
import analytics.Analytics
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.event_core.data.model.Race
import repository.RaceRepository

@HiltViewModel
class ProgramViewModel @Inject constructor(
    raceRepository: RaceRepository,
    tracker: Analytics,
) : BaseViewModel() {

    val program: LiveData<List<Race>> = raceRepository.getRaces()
}
