package analytics

/** A view model's analytics: the events it tracks go to [client]. */
open class Analytics(val client: AnalyticsTracker)
