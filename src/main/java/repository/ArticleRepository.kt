/*
 * Fetches one article by id for the current event from EventService, wrapped by safeCall in an
 * ApiResult.
 */
package repository

import api.EventService
import config.EventConfig
import network.ApiResult
import network.safeCall
import nu.veldezo.event_core.data.model.Article

class ArticleRepository(private val service: EventService) {

    suspend fun getArticle(id: Long): ApiResult<Article> = safeCall { service.getArticle(EventConfig.eventId(), id) }
}
