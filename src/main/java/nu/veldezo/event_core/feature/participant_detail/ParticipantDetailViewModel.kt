/*
 * Builds the LiveData streams for a participant detail screen from a participant id that must be
 * in the saved state. The participant stream is de-duplicated and drives three switchMaps:
 * rankings, multisport stats and the stats source. Each new participant value can start a fetch
 * coroutine in viewModelScope, and the previous job for that stream is cancelled first. The stats
 * source depends on the race state: it auto-refreshes during the race, refreshes once otherwise,
 * and emits null without a race. The view sets rankings visibility, and analytics clicks are sent
 * to the tracker.
 */
package nu.veldezo.event_core.feature.participant_detail

import analytics.AnalyticsEvent
import analytics.AnalyticsProperties
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import livedata.SingleLiveEvent
import extensions.switchCombine
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.RaceState
import participantdetail.ParticipantDetailBottomSheetFragmentArgs
import participantdetail.retrieveSplits
import participantdetail.retrieveMultiSportStats
import participantdetail.autoRefreshStats
import participantdetail.singleRefreshStats
import repository.ParticipantsRepository
import repository.ProfileRepository
import stats.ParticipantStats
import analytics.Analytics

@HiltViewModel
class ParticipantDetailViewModel @Inject constructor(
    handle: SavedStateHandle,
    val profileRepository: ProfileRepository,
    val participantsRepository: ParticipantsRepository,
    private val tracker: Analytics,
) : BaseViewModel() {

    // The participant id is a required, non-null navigation argument
    private val participantKey = run {
        // Checking contains first tells a missing key apart from a key stored with a null value,
        // and each case gets its own error.
        if (!handle.contains("participantId")) {
            throw IllegalArgumentException("Required argument \"participantId\" is missing and does not have an android:defaultValue")
        }
        val participantId = handle.get<Long>("participantId")
            ?: throw IllegalArgumentException("Argument \"participantId\" of type long does not support null values")
        ParticipantDetailBottomSheetFragmentArgs(participantId)
    }
    private val participantId = participantKey.participantId

    /**
     * These hold the last launched fetch, so a later participant emission cancels it before
     * starting another; they stay null until the first launch.
     */
    private var statsJob: Job? = null
    private var multisportJob: Job? = null

    val profile = profileRepository.profileStream

    /**
     * Without distinctUntilChanged, equal consecutive participants would re-run every switchMap
     * below and relaunch their fetches.
     */
    val participant = participantsRepository.retrieveParticipant(participantId).distinctUntilChanged()

    val rankings = participant.switchMap {
        // Refresh the splits once the race has started
        val raceState = it?.race?.getRaceState()
        // A null state covers a missing participant or race, so no fetch starts then or before the
        // race; any other state launches one.
        if (raceState != null && raceState != RaceState.BEFORE) {
            statsJob?.cancel()
            statsJob = viewModelScope.launch { retrieveSplits(participantId) }
        }

        // Each emission replaces the rankings source that switchMap observes, and null rankings
        // data maps to an empty list.
        participantsRepository.rankingsSource.getRankings(participantId).map(ParticipantListMapper())
    }.distinctUntilChanged()

    val multisportStats = participant.switchMap {
        // Comparing with true treats a missing event or sport the same as a single-sport event.
        if (it?.event?.sport?.isMultiSport() == true) {
            multisportJob?.cancel()
            multisportJob = viewModelScope.launch { retrieveMultiSportStats(participantId) }
        }

        // The mapper captures this emission's participant, so each status list is paired with that
        // participant's race state.
        participantsRepository.multiSportSource.getMultiSportStatuses(participantId)
            .map(ParticipantStateMapper(it))
    }

    /**
     * It has no initial value, so rankingsVisibility emits nothing until setRankingsVisible is
     * first called.
     */
    private val rankingsVisible: MutableLiveData<Boolean> = MutableLiveData()
    val rankingsVisibility: LiveData<Boolean> = rankingsVisible

    private val stateSource: LiveData<ParticipantStats?> = participant.switchMap { participant ->
        when (participant?.race?.getRaceState()) {
            // This emits null right away, so combinedState gets no stats from an earlier
            // participant.
            null -> MutableLiveData(null)
            // A liveData builder runs its block only while it has active observers, so refreshing
            // stops when the screen stops observing.
            RaceState.DURING -> liveData { autoRefreshStats(this) }
            else -> liveData { singleRefreshStats(this) }
        }
    }

    val combinedState = participant.switchCombine(stateSource)

    /**
     * A null profile or profile participant gives false, because participantId is a non-null Long.
     */
    val isOwnProfile = profile.map { value ->
        participantId == value?.participant?.id
    }

    val eventSource = SingleLiveEvent<Boolean>()

    /**
     * This is the same object as eventSource under a second name; actionStream below does the same
     * with actionEvents.
     */
    val eventStream = eventSource

    private val actionEvents = SingleLiveEvent<Boolean>()

    val actionStream = actionEvents

    /**
     * The id is taken from the caller and not from participantId.
     */
    fun trackShowRankingsClick(id: Long) {
        tracker.client.track(AnalyticsEvent("participant_detail_click_show_rankings", AnalyticsProperties.Id(id)))
    }

    fun setRankingsVisible(visible: Boolean) {
        rankingsVisible.value = visible
    }
}
