/*
 * Analytics subclass built from a tracker that also exposes a screen value.
 */
package home

import analytics.Analytics
import analytics.AnalyticsTracker

class HomeTracker(analytics: AnalyticsTracker, val screen: Int) : Analytics(analytics)
