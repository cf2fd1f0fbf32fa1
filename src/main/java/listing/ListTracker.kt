/*
 * Hands its tracker to Analytics and stores an integer screen value.
 */
package listing

import analytics.Analytics
import analytics.AnalyticsTracker

class ListTracker(analytics: AnalyticsTracker, val screen: Int) : Analytics(analytics)
