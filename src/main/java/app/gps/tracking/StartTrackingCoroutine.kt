/*
 * Starts location tracking from a session that must already be stored; without one, loading fails
 * with an IllegalStateException. The service type decides the loop finder: DISTANCE matches loops
 * by distance covered, TIMELINE by the position of each loop. The session is then set on the
 * service, which goes to the foreground with a notification and requests high-accuracy location
 * updates.
 */
package app.gps.tracking

import android.os.Looper

import com.google.android.gms.location.LocationRequest

import nu.veldezo.event_core.gps_tracking.GpsTrackingService

suspend fun GpsTrackingService.startTracking(): Int {
    val gpsTrackingSession = gpsSessionStore().storage.load()
        ?: error("GpsLiveTrackingSession needs to be created before starting GpsTrackingService.")

    val race = gpsTrackingSession.race
    val sport = race.sport
    val timings = race.timingLoops

    loopFinder = when (gpsTrackingSession.serviceType) {
        GpsTrackingService.Type.DISTANCE -> DistanceLoopFinder(sport, timings)
        GpsTrackingService.Type.TIMELINE -> TimelineLoopFinder(
            sport,
            gpsTrackingSession.race.route(),
            timings
        )
    }

    // The label is needed because the local value has the same name as the service property.
    this@startTracking.gpsTrackingSession = gpsTrackingSession

    startForeground(
        1337,
        createNotification()
    )

    // Updates arrive through the location callback on the main looper.
    @Suppress("MissingPermission")
    fusedLocationClient.requestLocationUpdates(
        LocationRequest.create().apply {
            // The interval is 5000 ms and the fastest interval half of it, 2500 ms.
            setInterval(5 * 1000)
            setFastestInterval(5 * 1000 / 2)
            setPriority(com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY)
        },
        locationCallback,
        Looper.getMainLooper()
    )

    return 1
}
