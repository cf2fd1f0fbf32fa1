/*
 * Analytics subclass built from a tracker that also carries a screen number.
 */
package detail

import analytics.Analytics
import analytics.AnalyticsTracker

class DetailTracker(analytics: AnalyticsTracker, val screen: Int) : Analytics(analytics)
