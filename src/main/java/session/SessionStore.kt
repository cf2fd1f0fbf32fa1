/*
 * Logs a Firebase screen_view event carrying the fixed screen name each time access() is called.
 */
package session

import analytics.AnalyticsTracker
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

class SessionStore(val analytics: AnalyticsTracker, private val screenName: String) {

    fun access() {
        analytics.firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to screenName)
        )
    }
}
