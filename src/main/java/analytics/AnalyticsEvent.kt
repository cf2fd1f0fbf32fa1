/*
 * Pairs an event name with its properties; AnalyticsTracker.track logs the name with the
 * properties' map.
 */
package analytics

open class AnalyticsEvent(val name: String, val params: AnalyticsProperties)
