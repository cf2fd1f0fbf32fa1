/*
 * Backs the timeline screen by exposing LiveData streams and suspend loaders that refresh them.
 * The timeline and participants streams follow repository caches, so the loaders that fill those
 * caches only pass along side effects or paging state. Header, pagination and live-tracking
 * visibility are held here and set directly from loader results. Paging keeps two linked fields:
 * loadTimeline resets the guard that loadNextPage uses to skip repeated requests.
 */
package nu.veldezo.event_core.feature.timeline

import android.content.SharedPreferences

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import analytics.Analytics

import badge.UnreadBadge

import base.BaseViewModel

import config.EventConfigBridge

import config.EventConfig

import dagger.hilt.android.lifecycle.HiltViewModel

import app.timeline.ProfileWithParticipants

import features.FeatureFlags

import javax.inject.Inject

import kotlinx.coroutines.delay

import livedata.SingleLiveEvent

import network.ApiResults

import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.event_core.global.Feature
import nu.veldezo.shared.data.model.Pagination

import preferences.Preferences

import repository.EventRepository
import repository.NotificationsRepository
import repository.ParticipantsRepository
import repository.ProfileRepository
import repository.ShortcutRepository
import repository.SponsorRepository
import repository.TimelineRepository

import analytics.AnalyticsEvent
import analytics.AnalyticsProperties

import livedata.combine
import util.isUserLoggedIn

@HiltViewModel
internal class TimelineViewModel @Inject constructor(
    private val eventConfigBridge: EventConfigBridge,
    private val eventRepository: EventRepository,
    private val timelineRepository: TimelineRepository,
    private val participantsRepository: ParticipantsRepository,
    private val notificationsRepository: NotificationsRepository,
    private val profileRepository: ProfileRepository,
    val analyticsTracker: Analytics,
    private val shortcutRepository: ShortcutRepository,
    private val sponsorRepository: SponsorRepository
) : BaseViewModel() {
    /**
     * The initial value comes from isMultiEvent at construction, which may call
     * eventConfigBridge.update() before the init block below runs.
     */
    val liveTrackingState = MutableLiveData(isMultiEvent())
    /**
     * Both names point to the same object, so assigning liveTrackingState.value also updates
     * observers of liveTrackingVisible.
     */
    val liveTrackingVisible = liveTrackingState

    private val refreshSignal = SingleLiveEvent<Boolean>()
    val refreshEvents = refreshSignal

    private val pollSignal = SingleLiveEvent<Boolean>()
    val pollEvents = pollSignal

    init {
        // Kotlin runs initializers and init blocks in declaration order, so the event id is set
        // after the live-tracking fields and before the timeline and participants sources are
        // created.
        eventRepository.eventStore.setCurrentEventId(EventConfig.eventId())
    }

    val timelineLiveData: MediatorLiveData<Timeline> =
        MediatorLiveData<Timeline>().apply {
            // No loader here sets this value; it changes only when the cache observation emits.
            addSource(timelineRepository.cache.observeTimeline()) { timeline -> value = timeline }
        }
    private val timelineSource: MediatorLiveData<Timeline> = timelineLiveData

    /**
     * A null participants list becomes an empty list, so observers always receive a list.
     */
    @Suppress("UNCHECKED_CAST")
    val participantsState: MediatorLiveData<ProfileWithParticipants> =
        participantsRepository.store.observeParticipants().combine(profileRepository.observeProfile())
            .map { (participants, profile) ->
                ProfileWithParticipants(profile = profile, participants = participants ?: emptyList())
            } as MediatorLiveData<ProfileWithParticipants>

    // Shown when the timeline has items or live tracking is enabled
    @Suppress("UNCHECKED_CAST")
    val showLiveTracking: MediatorLiveData<Boolean> =
        timelineSource.combine(participantsState)
            .map { (timeline, _) ->
                timeline?.items?.isNotEmpty() == true || FeatureFlags.current.isEnabled(Feature.LIVE_TRACKING)
            } as MediatorLiveData<Boolean>

    /**
     * Stays null until a timeline or next-page request succeeds, and keeps its last value when a
     * request fails.
     */
    var pagination: Pagination? = null

    suspend fun refreshEvent() {
        // The result is discarded, so this call only has an effect through the repository.
        ApiResults.dataOrNull(eventRepository.fetchEvent(EventConfig.eventId()))
    }

    suspend fun refreshParticipants() {
        eventConfigBridge.update()
        // Only the first page of events is requested.
        val result = ApiResults.safeCall { eventRepository.requestEvents(1) }

        // On failure liveTrackingState keeps its previous value; on success it is recomputed from
        // the preference.
        if (ApiResults.dataOrNull(result) != null) {
            liveTrackingState.value = isMultiEvent()
        }
    }

    /**
     * Refreshes the profile when logged in and, if live tracking is enabled, the participants
     */
    suspend fun pollLiveTracking() {
        if (isUserLoggedIn()) {
            ApiResults.dataOrNull(profileRepository.refreshProfile())
        }

        if (FeatureFlags.current.isEnabled(Feature.LIVE_TRACKING)) {
            // Waits 500 ms after the optional profile refresh before the participants request.
            delay(500L)

            ApiResults.dataOrNull(participantsRepository.refreshParticipants())
        }
    }

    suspend fun loadTimeline() {
        // On failure both pagination and requestedPage stay as they were.
        ApiResults.dataOrNull(ApiResults.safeCall { timelineRepository.requestTimeline() })?.let {
            pagination = it.pagination
            // Clearing the guard after a full reload lets a next link that was requested before be
            // loaded again.
            requestedPage = null
        }
    }

    // The next link being loaded, so that scrolling on doesn't ask for the same page twice.
    private var requestedPage: String? = null

    /** Adds the page at [next], the last page's links.next, to the cached timeline. */
    suspend fun loadNextPage(next: String) {
        // The guard blocks a second call with the same link while the first is still running, and
        // also after it has succeeded, until loadTimeline clears it.
        if (next == requestedPage) return
        requestedPage = next
        val page = ApiResults.dataOrNull(ApiResults.safeCall { timelineRepository.requestTimeline(next) })
        // A failed page clears the guard so the same link can be retried.
        if (page != null) pagination = page.pagination else requestedPage = null
    }

    // The header buttons, then the shortcuts and the sponsors, each section under its header.
    val header = MutableLiveData<List<Any>>(emptyList())

    suspend fun loadHeader() {
        // A failed call gives an empty list. For example, buttons [b], no shortcuts and sponsors
        // [s1, s2] give [b, PARTNERS, s1, s2].
        val buttons = ApiResults.dataOrNull(ApiResults.safeCall { timelineRepository.requestHeader() }).orEmpty()
        val shortcuts = ApiResults.dataOrNull(shortcutRepository.getShortcuts()).orEmpty()
        val sponsors = ApiResults.dataOrNull(sponsorRepository.getSponsors()).orEmpty()
        header.value = buttons + section(UpdateHeaderType.INFO, shortcuts) + section(UpdateHeaderType.PARTNERS, sponsors)
    }

    /**
     * An empty section adds nothing, not even its header marker.
     */
    private fun section(type: UpdateHeaderType, items: List<Any>) = if (items.isEmpty()) items else listOf(type) + items

    suspend fun loadUnreadNotifications() {
        // If there is no result, the badge keeps its current count.
        ApiResults.dataOrNull(notificationsRepository.fetchUnreadNotifications())?.let { notificationsUnread ->
            UnreadBadge.instance.update(notificationsUnread.unread)
        }
    }

    /**
     * Returns true when "is_single_event" is false or missing. When it is true, the method
     * refreshes the config and returns false.
     */
    fun isMultiEvent(): Boolean {
        val preferences: SharedPreferences = Preferences.defaultPreferences
        var isMultiEvent = false
        if (preferences.getBoolean("is_single_event", false)) {
            eventConfigBridge.update()
        } else {
            isMultiEvent = true
        }
        return isMultiEvent
    }

    /**
     * Analytics tracking functions
     */
    fun trackEventUpdateClick(id: Long, title: String) {
        // The id and title become the event's properties.
        analyticsTracker.client.track(AnalyticsEvent("timeline_click_event_update", AnalyticsProperties.EventUpdate(id, title)))
    }

    fun trackLiveTrackingClick() {
        analyticsTracker.client.track(AnalyticsEvent("timeline_click_live_tracking", AnalyticsProperties.None))
    }
}
