package nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import config.EventConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.Race
import repository.RaceRepository

@HiltViewModel
class RaceDetailViewModel @Inject constructor(
    handle: SavedStateHandle,
    private val raceRepository: RaceRepository,
) : BaseViewModel() {

    private val raceId: Long = handle["raceId"] ?: -1L

    val race: LiveData<Race?> = raceRepository.getRace(raceId)

    val pois: LiveData<List<Poi>> = raceRepository.poiDao.getPois(raceId, EventConfig.eventId())

    init {
        viewModelScope.launch {
            showLoading()
            raceRepository.refreshRace(raceId)
            hideLoading()
        }
    }
}
