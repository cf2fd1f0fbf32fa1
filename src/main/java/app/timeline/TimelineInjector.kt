package app.timeline

import nu.veldezo.event_core.feature.timeline.TimelineFragment

/** Injects TimelineFragment's dependencies; the fragment component implements it. */
interface TimelineInjector {
    fun injectTimeline(fragment: TimelineFragment)
}
