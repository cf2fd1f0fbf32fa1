/*
 * Sends GPS passings to ParticipantService and keeps GPS data locally. Storage loads and saves the
 * active tracking session through GpsSessionDao. savePassing records each passing the service
 * accepts in the live-passing table.
 */
package repository

import api.ParticipantService
import db.GpsSessionDao
import db.GpsSessionEntity
import db.LivePassingEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.data.model.GpsPassing
import nu.veldezo.event_core.data.model.Participant
import session.GpsTrackingSession

class GpsLiveTrackingRepository(
    private val service: ParticipantService,
    val sessionDao: GpsSessionDao,
    private val livePassingRepository: LivePassingRepository
) {
    val storage = Storage(sessionDao)

    class Storage(private val dao: GpsSessionDao) {
        fun load(): GpsTrackingSession? = dao.loadActiveSession()

        fun save(session: GpsTrackingSession) = dao.save(GpsSessionEntity(session))
    }

    /**
     * The passing is stored only after the service returns the participant, because the entity
     * needs that participant's raceId. If the call throws, nothing is stored and the exception
     * reaches the caller.
     */
    suspend fun savePassing(passing: GpsPassing): Participant {
        val participant = service.savePassing(passing.participantId, passing)
        withContext(Dispatchers.IO) {
            livePassingRepository.livePassingDao.insert(
                LivePassingEntity(passing.participantId, passing.timingLoopId, participant.raceId, passing)
            )
        }
        return participant
    }
}
