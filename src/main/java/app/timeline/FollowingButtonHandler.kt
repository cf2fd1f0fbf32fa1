/*
 * Records the following-click analytics event as soon as it is given a button, then attaches an
 * ActionClick listener built with this fragment and 1.
 */
package app.timeline

import analytics.AnalyticsEvent
import analytics.AnalyticsProperties
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class FollowingButtonHandler(val fragment: TimelineFragment) : (Any) -> Unit {
    /**
     * The argument must be an EventActionButton, or the cast throws ClassCastException.
     */
    override fun invoke(button: Any) {
        fragment.viewModel.analyticsTracker.client.track(AnalyticsEvent("timeline_click_following", AnalyticsProperties.None))
        (button as EventActionButton).setOnClickListener(ActionClick(fragment, 1))
    }
}
