/*
 * Reads notifications for the current event from TimelineService: the unread summary and the
 * notification collection. Each is wrapped by safeCall into an ApiResult. Neither result is
 * cached, and fetchNotifications sends only the event id, with no page or cursor.
 */
package repository

import api.TimelineService
import config.EventConfig
import network.ApiResult
import network.safeCall
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.data.model.UnreadNotifications
import nu.veldezo.shared.data.model.PagedCollection

class NotificationsRepository(private val service: TimelineService) {

    suspend fun fetchUnreadNotifications(): ApiResult<UnreadNotifications> = safeCall {
        service.getUnreadNotifications(EventConfig.eventId())
    }

    suspend fun fetchNotifications(): ApiResult<PagedCollection<Notification>> = safeCall {
        service.getNotifications(EventConfig.eventId())
    }
}
