/*
 * Holds the tracking map screen's participant and race ids, read from a navigation Bundle, with -1
 * used whenever a key is missing.
 */
package tracking

import androidx.navigation.NavArgs

data class TrackingMapFragmentArgs(
    val participantId: Long = -1L,

    val raceId: Long = -1L
) : NavArgs {
    companion object {
        @androidx.annotation.Keep
        @kotlin.jvm.JvmStatic
        fun fromBundle(bundle: android.os.Bundle): TrackingMapFragmentArgs {
            bundle.classLoader = TrackingMapFragmentArgs::class.java.classLoader
            return TrackingMapFragmentArgs(
                participantId = if (bundle.containsKey("participantId")) {
                    bundle.getLong("participantId")
                } else {
                    -1L
                },
                raceId = if (bundle.containsKey("raceId")) {
                    bundle.getLong("raceId")
                } else {
                    -1L
                }
            )
        }
    }
}
