/*
 * Loads rankings and their result pages for the current event. getRankings falls back to cached
 * rankings when the call fails. loadResults caches the page it fetches. searchResults and
 * resultsPage only fetch and cache nothing.
 */
package repository

import api.ParticipantService
import config.EventConfig
import db.PageDao
import db.RankingDao
import db.RankingEntity
import db.RankingPageEntity
import db.RankingResultEntity
import db.ResultDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiResult
import network.safeCall
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingPagedCollection
import query.QueryDefaults

class RankingRepository(
    private val service: ParticipantService,
    val rankingDao: RankingDao,
    val resultDao: ResultDao,
    val pageDao: PageDao
) {
    suspend fun getRankings(raceId: Long? = null): List<Ranking> {
        val eventId = EventConfig.eventId()
        return when (val result = safeCall { service.getRankings(eventId, raceId) }) {
            is ApiResult.Success -> result.data.also { rankings ->
                withContext(Dispatchers.IO) { rankingDao.insertAll(rankings.map { RankingEntity(it.id, it.raceId, eventId, it) }) }
            }
            is ApiResult.Error -> withContext(Dispatchers.IO) {
                // On error, returns the cached rankings for the race, or for the whole event when
                // raceId is null. The error itself is not passed on.
                if (raceId == null) rankingDao.getByEvent(eventId) else rankingDao.getByRace(raceId)
            }
        }
    }

    suspend fun loadResults(raceId: Long, rankingId: Long, params: Map<String, String>): ApiResult<RankingPagedCollection> = safeCall {
        // The value QueryDefaults.set returns for these params becomes the key of the stored page.
        val key = QueryDefaults.set(params)
        val collection = service.getResults(EventConfig.eventId(), raceId, rankingId, params)
        withContext(Dispatchers.IO) {
            // Results are indexed 0, 1, 2 in server order and passed to replace for this ranking,
            // together with the page entity.
            resultDao.replace(rankingId, collection.data.mapIndexed { index, participant -> RankingResultEntity(rankingId, index, participant) })
            pageDao.save(RankingPageEntity(rankingId, key, collection))
        }
        collection
    }

    /**
     * Sends the same request as loadResults but caches nothing, so searching leaves the stored
     * results intact.
     */
    suspend fun searchResults(raceId: Long, rankingId: Long, params: Map<String, String>): ApiResult<RankingPagedCollection> = safeCall {
        service.getResults(EventConfig.eventId(), raceId, rankingId, params)
    }

    suspend fun resultsPage(url: String): ApiResult<RankingPagedCollection> = safeCall { service.getResultsPage(url) }
}
