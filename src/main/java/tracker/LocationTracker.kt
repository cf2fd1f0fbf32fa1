package tracker

import java.util.concurrent.Future

/**
 * Holds the race id being tracked and the handle of the running location update task.
 */
class LocationTracker {

    var raceId: Long? = null

    var locationUpdates: Future<*>? = null
}
