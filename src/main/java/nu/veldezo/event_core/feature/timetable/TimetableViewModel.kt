package nu.veldezo.event_core.feature.timetable

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import analytics.Analytics
import base.BaseViewModel
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.event_core.data.model.TimetableItem
import repository.RaceRepository
import repository.TimetableRepository
import util.dataOrNull

@HiltViewModel
class TimetableViewModel @Inject constructor(
    raceRepository: RaceRepository,
    private val timetableRepository: TimetableRepository,
    tracker: Analytics,
) : BaseViewModel() {

    val timetable: LiveData<List<TimetableItem>> = liveData {
        emit(timetableRepository.getTimetable().dataOrNull().orEmpty())
    }

    val routes: LiveData<Pair<List<List<LatLng>>, List<LatLng>>> = raceRepository.getRaces().map { races ->
        races.flatMap { it.routes() } to races.flatMap { race -> race.timingLoops.filter { !it.hidden }.map { it.latLng() } }
    }
}
