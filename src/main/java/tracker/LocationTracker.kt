package tracker

import java.util.concurrent.Future

/** The race the tracking map follows the user's location for, and the pending location updates. */
class LocationTracker {

    var raceId: Long? = null

    var locationUpdates: Future<*>? = null
}
