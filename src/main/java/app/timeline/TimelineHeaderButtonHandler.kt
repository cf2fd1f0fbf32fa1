/*
 * Handles taps on timeline header buttons. It records an analytics event for some button actions,
 * then either follows the action's in-app directions or opens the button's URL. Header components
 * that are not buttons are ignored.
 */
package app.timeline

import analytics.AnalyticsEvent
import analytics.AnalyticsProperties
import nu.veldezo.event_core.data.model.ButtonAction
import nu.veldezo.event_core.data.model.TimelineHeaderComponent
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import util.LinkHelper

class TimelineHeaderButtonHandler(val fragment: TimelineFragment) : (TimelineHeaderComponent) -> Unit {
    override fun invoke(component: TimelineHeaderComponent) {
        if (component is TimelineHeaderComponent.Button) {
            // Only the selfie, live-tracking, ranking and registration actions record an event;
            // any other action, a null one included, records nothing.
            when (component.action) {
                ButtonAction.SELFIE -> fragment.viewModel.analyticsTracker.client.track(AnalyticsEvent("timeline_click_selfie", AnalyticsProperties.None))
                ButtonAction.LIVE_TRACKING -> fragment.viewModel.trackLiveTrackingClick()
                ButtonAction.RANKING -> fragment.viewModel.analyticsTracker.client.track(AnalyticsEvent("timeline_click_rankings", AnalyticsProperties.None))
                ButtonAction.REGISTRATION -> fragment.viewModel.analyticsTracker.client.track(AnalyticsEvent("timeline_click_registration", AnalyticsProperties.None))
                else -> {}
            }
            // A null action, or an action with no directions, falls through to opening the
            // component's URL.
            if (component.action?.directions != null) {
                fragment.navController.navigate(component.action!!.directions!!)
            } else {
                LinkHelper.openLink(fragment, component.url)
            }
        }
    }
}
