/*
 * An Analytics subclass that also carries an integer screen value.
 */
package screen

import analytics.Analytics
import analytics.AnalyticsTracker

class ScreenTracker(analytics: AnalyticsTracker, val screen: Int) : Analytics(analytics)
