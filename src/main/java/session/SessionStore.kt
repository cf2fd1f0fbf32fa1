package session

import analytics.AnalyticsTracker
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The analytics of one screen: the tracker its events go to, and the view of the screen, by
 * [screenName].
 */
class SessionStore(val analytics: AnalyticsTracker, private val screenName: String) {

    fun access() {
        analytics.firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to screenName)
        )
    }
}
