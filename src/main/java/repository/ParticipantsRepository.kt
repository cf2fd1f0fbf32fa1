/*
 * Fetches participants, splits and multisport statistics from ParticipantService and mirrors them
 * into DAOs so screens can observe the cached copies. Single participants go into participantDao.
 * The followed list for the current event is handed to FollowingDao.replace. Splits and stats are
 * stored per participant id. Searches and page follow-ups are not cached. Every network call runs
 * inside safeCall, and the save comes after the service call, so a failed call writes nothing.
 */
package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import api.ParticipantService
import config.EventConfig
import db.FollowingDao
import db.MultiSportDao
import db.MultiSportEntity
import db.ParticipantDao
import db.ParticipantEntity
import db.ParticipantRankingsDao
import db.ParticipantRankingsEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiResult
import network.safeCall
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.model.PagedCollection
import rankings.RankingsData
import rankings.RankingsListData

class ParticipantsRepository(
    private val service: ParticipantService,
    val participantDao: ParticipantDao,
    val store: FollowingDao,
    val rankingsSource: ParticipantRankingsDao,
    val multiSportSource: MultiSportDao
) {
    fun getParticipant(id: Long): LiveData<Participant?> = participantDao.observe(id)

    /**
     * Emits the cached row first, then refreshes from the network. The refreshed participant can
     * reach observers only through the observed DAO row, because the refresh result is never
     * emitted directly and a failure is not reported.
     */
    fun retrieveParticipant(id: Long): LiveData<Participant?> = liveData {
        emitSource(participantDao.observe(id))
        fetchParticipant(id)
    }

    suspend fun fetchParticipant(id: Long): ApiResult<Participant> = safeCall {
        service.getParticipant(id).also { save(it) }
    }

    suspend fun getSplits(id: Long): ApiResult<RankingsListData> = safeCall {
        val splits = service.getSplits(id)
        withContext(Dispatchers.IO) { rankingsSource.save(ParticipantRankingsEntity(id, splits)) }
        splits
    }

    suspend fun fetchMultisportStats(id: Long): ApiResult<RankingsData> = safeCall {
        val stats = service.getMultisportStats(id)
        withContext(Dispatchers.IO) { multiSportSource.save(MultiSportEntity(id, stats)) }
        stats
    }

    suspend fun refreshParticipants(): ApiResult<List<Participant>> = safeCall {
        val eventId = EventConfig.eventId()
        val participants = service.getFollowing(eventId)
        // Every entity is filed under the requested event id, even if a participant's own event
        // differs.
        withContext(Dispatchers.IO) { store.replace(eventId, participants.map { entity(it, eventId) }) }
        participants
    }

    suspend fun searchParticipants(query: String?, raceId: Long? = null): ApiResult<PagedCollection<Participant>> = safeCall {
        service.searchParticipants(EventConfig.eventId(), query, raceId)
    }

    suspend fun participantsPage(url: String): ApiResult<PagedCollection<Participant>> = safeCall {
        service.getParticipantsPage(url)
    }

    suspend fun followByPinCode(eventId: Long, pinCode: String): ApiResult<Participant> = safeCall {
        // The pin code is sent as the one-key body {"pin_code": code}, and the participant
        // returned is cached.
        service.followByPinCode(eventId, mapOf("pin_code" to pinCode)).also { save(it) }
    }

    suspend fun follow(id: Long): ApiResult<Participant> = safeCall {
        service.follow(id).also { save(it) }
    }

    suspend fun unfollow(id: Long): ApiResult<Participant> = safeCall {
        service.unfollow(id).also { save(it) }
    }

    private suspend fun save(participant: Participant) = withContext(Dispatchers.IO) {
        // Falls back to the current event id when the participant carries no event, so the row is
        // still filed under an event.
        participantDao.insert(entity(participant, participant.event?.id ?: EventConfig.eventId()))
    }

    /**
     * Builds the cache row from the participant's id, race id, the given event id and its follow
     * flag, together with the whole participant.
     */
    private fun entity(participant: Participant, eventId: Long) =
        ParticipantEntity(participant.id, participant.raceId, eventId, participant.isFollowing, participant)
}
