package analytics

/** An analytics event: its [name] and the parameters sent with it. */
open class AnalyticsEvent(val name: String, val params: AnalyticsProperties)
