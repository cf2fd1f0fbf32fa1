/*
 * Sends AnalyticsEvent objects to every provider in providers. The only provider is FIREBASE,
 * which logs the event's name with its property map converted to a Bundle.
 */
package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import util.toBundle

class AnalyticsTracker(@JvmField val firebaseAnalytics: FirebaseAnalytics) {

    fun track(event: AnalyticsEvent) {
        // providers is a shared, fixed set, so every tracker instance sends to the same providers.
        for (provider in providers) {
            when (provider) {
                Provider.FIREBASE -> firebaseAnalytics.logEvent(event.name, toBundle(event.params.toMap()))
            }
        }
    }

    enum class Provider { FIREBASE }

    class LoginEvent : AnalyticsEvent("login", AnalyticsProperties.None)

    companion object {
        @JvmField
        val providers: Set<Provider> = setOf(Provider.FIREBASE)
    }
}
