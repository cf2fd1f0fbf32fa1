/*
 * Koin definition that builds an AnalyticsTracker around the FirebaseAnalytics instance for the
 * scope's Android context; it does not use the parameters.
 */
package app.di

import analytics.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AnalyticsProvider : (Scope, ParametersHolder) -> AnalyticsTracker {

    override operator fun invoke(eventId: Scope, q: ParametersHolder): AnalyticsTracker =
        AnalyticsTracker(FirebaseAnalytics.getInstance(eventId.androidContext()))

}
