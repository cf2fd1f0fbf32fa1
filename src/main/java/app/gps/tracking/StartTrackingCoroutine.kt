package app.gps.tracking

import android.os.Looper

import com.google.android.gms.location.LocationRequest

import nu.veldezo.event_core.gps_tracking.GpsTrackingService

private suspend fun GpsTrackingService.startTracking(): Int {
    // This throws if no session was stored before the service started.
    val gpsTrackingSession = gpsSessionStore().storage.load()
        ?: error("GpsLiveTrackingSession needs to be created before starting GpsTrackingService.")

    val race = gpsTrackingSession.race
    val sport = race.sport
    val timings = race.timingLoops

    // The loop finder is chosen from the stored service type and replaces any previous finder.
    loopFinder = when (gpsTrackingSession.serviceType) {
        GpsTrackingService.Type.DISTANCE -> DistanceLoopFinder(sport, timings)
        GpsTrackingService.Type.TIMELINE -> TimelineLoopFinder(
            sport,
            gpsTrackingSession.race.route(),
            timings
        )
    }

    // The loaded session is assigned to the service before the foreground notification and
    // location updates start.
    this@startTracking.gpsTrackingSession = gpsTrackingSession

    startForeground(
        1337,
        createNotification()
    )

    @Suppress("MissingPermission")
    fusedLocationClient.requestLocationUpdates(
        LocationRequest.create().apply {
            // h gets 5000 and g gets half of it, 2500.
            h(5 * 1000)
            g(5 * 1000 / 2)
            n = com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY
        },
        locationCallback,
        Looper.getMainLooper()
    )

    return 1
}
