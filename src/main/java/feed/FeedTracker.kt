package feed

import analytics.Analytics
import analytics.AnalyticsTracker

/** Analytics for the view models the factory builds with this class; [screen] says which one. */
class FeedTracker(analytics: AnalyticsTracker, val screen: Int) : Analytics(analytics)
