/*
 * Splash outcomes, parcelable and kept from shrinking: Fallback when nothing resolves, or EventApp
 * carrying the chosen event ID.
 */
package nu.veldezo.event_core.feature.splash

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
sealed class StartupState : Parcelable {
    @Parcelize
    object NoEvent : StartupState()

    @Parcelize
    object Fallback : StartupState()

    @Parcelize
    data class EventApp(val eventId: Long) : StartupState()
}
