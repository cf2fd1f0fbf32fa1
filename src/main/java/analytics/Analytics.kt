/*
 * Holds the AnalyticsTracker that events are sent through; the class is open so it can be
 * subclassed.
 */
package analytics

open class Analytics(val client: AnalyticsTracker)
