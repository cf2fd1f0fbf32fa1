package detail

import analytics.Analytics
import analytics.AnalyticsTracker

/** Analytics for the view models the factory builds with this class; [screen] says which one. */
class DetailTracker(analytics: AnalyticsTracker, val screen: Int) : Analytics(analytics)
