package home

import analytics.Analytics
import analytics.AnalyticsTracker

/** Analytics for the view models the factory builds with this class; [screen] says which one. */
class HomeTracker(analytics: AnalyticsTracker, val screen: Int) : Analytics(analytics)
