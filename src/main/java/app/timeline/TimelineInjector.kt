/*
 * Injection hook through which a component fills a TimelineFragment's dependencies.
 */
package app.timeline

import nu.veldezo.event_core.feature.timeline.TimelineFragment

interface TimelineInjector {
    fun injectTimeline(fragment: TimelineFragment)
}
