/*
 * Passes the tracker to Analytics and keeps a screen number alongside.
 */
package feed

import analytics.Analytics
import analytics.AnalyticsTracker

class FeedTracker(analytics: AnalyticsTracker, val screen: Int) : Analytics(analytics)
