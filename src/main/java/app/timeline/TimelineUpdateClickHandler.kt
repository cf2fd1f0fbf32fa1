/*
 * Handles taps on timeline update items, choosing the path by the item's runtime type. Each
 * recognised type may record an analytics event, then either navigates in-app or opens an external
 * link. The recognised types are section headers, shortcuts, featured and general updates,
 * participant started and finished updates, selfies and sponsors; any other item does nothing. The
 * analytics tracker and the navigation controller both come from the fragment.
 */
package app.timeline

import analytics.AnalyticsEvent
import analytics.AnalyticsProperties
import directions.OpenUpdateDirections
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.event_core.feature.timeline.UpdateHeaderType
import util.LinkHelper

class TimelineUpdateClickHandler(val fragment: TimelineFragment) : (Any) -> Unit {
    override fun invoke(item: Any) {
        if (item is UpdateHeaderType) {
            when (item) {
                UpdateHeaderType.INFO -> fragment.viewModel.analyticsTracker.client.track(AnalyticsEvent("timeline_click_shortcuts_see_all", AnalyticsProperties.None))
                UpdateHeaderType.PARTNERS -> fragment.viewModel.analyticsTracker.client.track(AnalyticsEvent("timeline_click_partners_see_all", AnalyticsProperties.None))
                else -> {}
            }
            // Only INFO and PARTNERS headers record an event, but any header with non-null
            // directions navigates.
            item.directions?.let { fragment.navController.navigate(it) }
        } else if (item is ListShortcut) {
            // A shortcut without directions is ignored entirely and records no event. Types other
            // than custom, selfie, program and contact still navigate without an event, and only
            // the custom event carries the shortcut's id and title.
            item.directions()?.let { dir ->
                when (item.type) {
                    "custom" -> fragment.viewModel.analyticsTracker.client.track(AnalyticsEvent("timeline_click_shortcut_custom", AnalyticsProperties.ShortcutRef(item.id, item.title)))
                    "selfie" -> fragment.viewModel.analyticsTracker.client.track(AnalyticsEvent("timeline_click_shortcut_selfie", AnalyticsProperties.None))
                    "program" -> fragment.viewModel.analyticsTracker.client.track(AnalyticsEvent("timeline_click_shortcut_program", AnalyticsProperties.None))
                    "contact" -> fragment.viewModel.analyticsTracker.client.track(AnalyticsEvent("timeline_click_shortcut_contact", AnalyticsProperties.None))
                }
                fragment.navController.navigate(dir)
            }
        } else if (item is ListUpdate.Featured) {
            val model = fragment.viewModel
            // Featured and general updates take the same path: the view model records the click
            // with the update's id and title, then the update screen opens for that id.
            model.trackEventUpdateClick(item.id, item.title)
            fragment.navController.navigate(OpenUpdateDirections(item.id))
        } else if (item is ListUpdate.General) {
            val model = fragment.viewModel
            model.trackEventUpdateClick(item.id, item.title)
            fragment.navController.navigate(OpenUpdateDirections(item.id))
        } else if (item is ListUpdate.ParticipantStarted) {
            // This uses the participant's own directions, not the live-tracking directions that
            // ParticipantStartedHandler uses.
            fragment.viewModel.analyticsTracker.client.track(AnalyticsEvent("timeline_click_participant_update_started", AnalyticsProperties.ParticipantRef(item.participant.id)))
            fragment.navController.navigate(item.participant.directions())
        } else if (item is ListUpdate.ParticipantFinished) {
            fragment.viewModel.analyticsTracker.client.track(AnalyticsEvent("timeline_click_participant_update_finished", AnalyticsProperties.ParticipantRef(item.participant.id)))
            fragment.navController.navigate(item.participant.directions())
        } else if (item is ListUpdate.Selfie) {
            // The selfie event carries the update id with a null second value, and navigation
            // passes the image URL and id.
            fragment.viewModel.analyticsTracker.client.track(AnalyticsEvent("timeline_click_selfie_update", AnalyticsProperties.SelfieRef(item.id, null)))
            fragment.navController.navigate(OpenSelfieDirections(item.imageUrl, item.id))
        } else if (item is Sponsor) {
            val model = fragment.viewModel
            val id = item.id
            val name = item.name
            // The sponsor's id and name go into the event before LinkHelper opens the sponsor's
            // URL.
            model.analyticsTracker.client.track(AnalyticsEvent("timeline_click_sponsor", AnalyticsProperties.SponsorRef(id, name)))
            LinkHelper.openLink(fragment, item.url)
        }
    }
}
