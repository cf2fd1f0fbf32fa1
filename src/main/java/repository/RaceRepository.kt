/*
 * Serves races for the current event from RaceDao and refreshes them from EventService, storing
 * each race as a RaceEntity with its event id. observeRace and getRaces emit the cached rows first
 * and then refresh inside the LiveData block. Those refreshes discard their ApiResult, so only the
 * suspend calls report errors.
 */
package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import api.EventService
import config.EventConfig
import db.PoiDao
import db.PoiEntity
import db.RaceDao
import db.RaceEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiResult
import network.safeCall
import nu.veldezo.event_core.data.model.Race

class RaceRepository(
    private val service: EventService,
    private val raceDao: RaceDao,
    val poiDao: PoiDao
) {
    fun getRace(id: Long): LiveData<Race?> = raceDao.getRace(id)

    fun observeRace(id: Long): LiveData<Race?> = liveData {
        emitSource(raceDao.getRace(id))
        refreshRace(id)
    }

    fun getRaces(): LiveData<List<Race>> {
        // The event id is read once, when getRaces is called, so the LiveData stays on that event
        // even if the current event changes later.
        val eventId = EventConfig.eventId()
        return liveData {
            emitSource(raceDao.getRaces(eventId))
            refreshRaces(eventId)
        }
    }

    suspend fun refreshRaces(eventId: Long = EventConfig.eventId()): ApiResult<List<Race>> = safeCall {
        val races = service.getRaces(eventId)
        withContext(Dispatchers.IO) { raceDao.insertAll(races.map { RaceEntity(it.id, eventId, it) }) }
        races
    }

    suspend fun refreshRace(id: Long): ApiResult<Race> = safeCall {
        val eventId = EventConfig.eventId()
        val race = service.getRace(eventId, id)
        // Both requests must succeed before anything is written. If the POI call fails, the cached
        // race and its POIs stay as they were. POIs are stored with their list index, 0, 1, 2, to
        // keep server order.
        val pois = service.getPois(eventId, id)
        withContext(Dispatchers.IO) {
            raceDao.insertAll(listOf(RaceEntity(race.id, eventId, race)))
            poiDao.replace(id, eventId, pois.mapIndexed { index, poi -> PoiEntity(eventId, id, index, poi) })
        }
        race
    }
}
