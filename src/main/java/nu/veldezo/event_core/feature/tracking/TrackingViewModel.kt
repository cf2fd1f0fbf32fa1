/*
 * Backs a race tracking map screen. It reads participant and race ids from saved state, stores the
 * last viewed race in preferences and pushes the race id into selectedRaceId, which drives a chain
 * of LiveData transformations. Each new id reloads the race, its POIs, participants and live
 * passings. These are combined into map state, a debounced participant feed and a Flow of route
 * and passing data. Profile, feature flag, active GPS session and last location are combined
 * separately to decide whether GPS tracking is offered, how far the user is from the race's last
 * timing loop and how long the start button has been shown.
 */
package nu.veldezo.event_core.feature.tracking

import analytics.Analytics
import android.location.Location
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import combine.LiveDataCombiner
import config.EventConfig
import analytics.AnalyticsEvent
import analytics.AnalyticsProperties
import util.toMediatorLiveData
import util.debounce
import util.put
import extensions.toLocation
import features.FeatureFlags
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import location.LocationClient
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.global.Feature
import preferences.Preferences
import repository.GpsLiveTrackingRepository
import repository.LivePassingRepository
import repository.ParticipantsRepository
import repository.ProfileRepository
import repository.RaceRepository
import tracker.LocationTracker
import tracking.GpsStartButtonData
import tracking.RaceMapData
import tracking.TrackingMapFragmentArgs
import tracking.TrackingMapState

class TrackingViewModel(
    handle: SavedStateHandle,
    private val profileRepository: ProfileRepository,
    private val participantsRepository: ParticipantsRepository,
    private val raceRepository: RaceRepository,
    private val livePassingRepository: LivePassingRepository,
    private val locationTracker: LocationTracker,
    private val gpsLiveTrackingRepository: GpsLiveTrackingRepository,
    private val analytics: Analytics
) : BaseViewModel() {
    /**
     * A missing key defaults to -1L, while a key that is present but holds null throws
     * IllegalArgumentException; participantId is read before raceId.
     */
    private val raceSelection = TrackingMapFragmentArgs(
        if (handle.contains("participantId")) {
            handle.get<Long>("participantId")
                ?: throw IllegalArgumentException("Argument \"participantId\" of type long does not support null values")
        } else -1L,
        if (handle.contains("raceId")) {
            handle.get<Long>("raceId")
                ?: throw IllegalArgumentException("Argument \"raceId\" of type long does not support null values")
        } else -1L
    )

    val profileLiveData = profileRepository.getProfile()

    private val _introShown = MutableLiveData<Boolean>()
    val introShown = _introShown.toMediatorLiveData()

    private val _raceIdOverride = MutableLiveData<Long?>()

    /**
     * Emits only when the override value changes, and selectRace compares against its current
     * value to avoid redundant writes.
     */
    val selectedRaceLive = _raceIdOverride.distinctUntilChanged()

    /**
     * Unlike selectedRaceLive, this forwards every value set on _raceIdOverride, including repeats
     * of the same id.
     */
    val raceIdChanges = MediatorLiveData<Long?>().apply {
        addSource(_raceIdOverride) { value = it }
    }

    private val selectedRaceId = MutableLiveData<Long>()
    /**
     * For each id this clears the selected POI, starts a repository refresh in viewModelScope
     * without waiting for it, and switches to the repository's LiveData for that race.
     */
    private val selectedRaceRaw = selectedRaceId.switchMap { id ->
        // Reset poi selection
        selectPoi(null)

        // Load data from the repository
        viewModelScope.launch {
            raceRepository.refreshRace(id)
        }

        raceRepository.getRace(id)
    }.distinctUntilChanged()

    private val selectedRaceState = selectedRaceRaw.map { race ->
        race?.timingLoops.orEmpty().filter { !it.hidden }
    }

    private val seenRaceIds = ArrayList<Long?>()

    private val selectedPoi = MutableLiveData<Poi?>()

    /**
     * Starts as false, and trackingMapState also reads a null value as false.
     */
    private val followingEnabled = MutableLiveData(false)

    val raceTimingLoops = selectedRaceId.switchMap { raceId ->
        raceRepository.poiDao.getPois(raceId, EventConfig.eventId()).map { pois -> pois }
    }

    /**
     * Hidden loops are dropped, and each visible loop becomes a Poi with its name, its type's
     * icon, an empty string and its coordinates.
     */
    val raceLoops = selectedRaceRaw.map { race ->
        race?.timingLoops.orEmpty()
            .filter { !it.hidden }
            .map { Poi(it.name, it.type.icon, "", it.latitude, it.longitude) }
    }

    /**
     * Timing-loop POIs come first, then the POIs from the DAO; a null side adds nothing, so the
     * list is empty until either source has data.
     */
    private val trackingState = LiveDataCombiner.pair(
        raceTimingLoops,
        raceLoops
    ).map { (pois, loops) ->
        buildList {
            addAll(loops.orEmpty())
            addAll(pois.orEmpty())
        }
    }

    /**
     * distinctUntilChanged suppresses a state equal to the previous one, so repeated identical
     * emissions from the three sources do not reach observers.
     */
    val trackingMapState = LiveDataCombiner.triple(
        followingEnabled,
        trackingState,
        selectedPoi
    ).map { (enabled, pois, poi) ->
        TrackingMapState(enabled ?: false, pois.orEmpty(), poi)
    }.distinctUntilChanged()

    private val raceParticipants = selectedRaceId.distinctUntilChanged().switchMap { id ->
        participantsRepository.participantDao.getByRace(id)
    }.distinctUntilChanged()

    /**
     * The participant list is debounced over 1000 ms in viewModelScope.
     */
    val participantsFeed = raceParticipants.map { it }.debounce(viewModelScope, 1000L)

    val racesList = raceRepository.getRaces().distinctUntilChanged()

    private val livePassings = selectedRaceId.switchMap { id ->
        livePassingRepository.livePassingDao.getByRace(id).distinctUntilChanged()
    }

    val markers = LinkedHashMap<Any, Any>()

    /**
     * Hidden timing loops are included here, unlike raceLoops. Null inputs become empty lists, and
     * the result is debounced over 300 ms before being exposed as a Flow.
     */
    val locationFlow = LiveDataCombiner.pair(
        selectedRaceRaw,
        livePassings
    ).map { (race, passings) ->
        RaceMapData(race?.routes().orEmpty(), race?.timingLoops.orEmpty(), passings.orEmpty())
    }.debounce(viewModelScope, 300L).asFlow()

    /**
     * Set from outside; loopCenter only yields a distance once this holds a location.
     */
    val lastLocation = MutableLiveData<Location>()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var locationClient: LocationClient
    var job: Job? = null
    private val eventChannel = SingleLiveEvent<AnalyticsEvent>()
    val events = eventChannel

    /**
     * Save the last viewed race and select it
     */
    fun saveLastViewedRace(raceId: Long) {
        // Ids of -1L or lower are ignored, so the -1L default from the arguments is neither stored
        // nor selected.
        if (raceId > -1L) {
            val editor = Preferences.defaultPreferences.edit()
            editor.put("last_viewed_race" to raceId)
            editor.apply()
            selectedRaceId.value = raceId
        }
    }

    /**
     * Set the active gps tracking race
     */
    fun selectRace(raceId: Long?) {
        // A null race also cancels locationTracker's pending updates and clears the reference.
        locationTracker.raceId = raceId
        if (raceId == null) {
            locationTracker.locationUpdates?.cancel(false)
            locationTracker.locationUpdates = null
        }

        // -1L is stored as null, so the override never holds the sentinel. For example,
        // selectRace(-1L) while the current value is 5 stores null.
        if (raceId != selectedRaceLive.value) {
            _raceIdOverride.value = raceId?.takeIf { it != -1L }
        }
    }

    fun selectPoi(poi: Poi?) {
        selectedPoi.value = poi
    }

    fun trackFollowingClick() {
        analytics.client.track(AnalyticsEvent("live_tracking_click_following", AnalyticsProperties.None))
    }

    /**
     * True while the DAO reports an active session.
     */
    val gpsPositions = gpsLiveTrackingRepository.sessionDao.getActiveSession().map { it != null }

    val raceWithProfile = LiveDataCombiner.pair(profileLiveData, selectedRaceRaw).map { (profile, race) ->
        profile.isGpsTrackingEnabled(race)
    }

    /**
     * Distance in meters from lastLocation to the race's last timing loop, which need not be the
     * finish. It is null unless tracking is enabled and both the loop and the location exist.
     */
    private val loopCenter = LiveDataCombiner.triple(
        raceWithProfile,
        selectedRaceRaw,
        lastLocation
    ).map { (enabled, race, location) ->
        val loop = race?.timingLoops?.lastOrNull()

        if (enabled == true && loop != null && location != null) {
            location.distanceTo(loop.latLng().toLocation()).toDouble()
        } else null
    }

    /**
     * While tracking is enabled and no session is active, emits the time elapsed since this branch
     * started, once per second on Dispatchers.Default, for example PT0S, PT1S, PT2S. Any new
     * emission from a source builds a new ticker starting at zero. Otherwise it switches to a
     * MutableLiveData that never emits.
     */
    val followingRaceMap = LiveDataCombiner.triple(
        raceWithProfile,
        selectedRaceRaw,
        gpsPositions
    ).switchMap { (isEnabled, race, isFollowing) ->
        when (isEnabled == true && race != null && isFollowing != true) {
            true -> liveData(Dispatchers.Default) {
                val start = Instant.now()
                while (true) {
                    emit(Duration.between(start, Instant.now()))
                    delay(1000L)
                }
            }
            false -> MutableLiveData<Duration>()
        }
    }

    val followingState = LiveDataCombiner.pair(
        raceWithProfile,
        gpsPositions
    ).map { (enabled, isActive) ->
        enabled == true && isActive != true
    }

    /**
     * A null follow flag becomes false and a null duration becomes Duration.ZERO, while the
     * distance stays nullable.
     */
    val trackingSummary = LiveDataCombiner.triple(
        loopCenter,
        followingState,
        followingRaceMap
    ).map { (distance, isFollowing, duration) ->
        GpsStartButtonData(distance, isFollowing ?: false, duration ?: Duration.ZERO)
    }

    /**
     * True only when tracking is enabled and a session is active, which is the opposite session
     * condition to followingState.
     */
    val loopPois = LiveDataCombiner.pair(
        raceWithProfile,
        gpsPositions
    ).map { (isEnabled, isFollowing) ->
        isEnabled == true && isFollowing == true
    }

    /**
     * Yields the finish coordinates only when the race's last loop is a finish loop; otherwise, or
     * while a session is active, it is null.
     */
    val trackingAvailable = LiveDataCombiner.triple(
        profileLiveData,
        selectedRaceRaw,
        gpsPositions
    ).map { (profile, race, hideDistance) ->
        if (hideDistance != true && profile.isGpsTrackingEnabled(race) && race != null) {
            race.timingLoops.lastOrNull()?.takeIf { it.isFinish }?.latLng()
        } else null
    }

    init {
        // Show the tracking intro once per event
        val storedValue = Preferences.defaultPreferences.getString("tracking_intro_shown", null)
        // The stored value is a list of event ids separated by ";", and an unparseable entry
        // becomes -1L. For example, "12;x" gives [12, -1].
        val shownEventIds = (
            if (storedValue != null) {
                if (storedValue.isEmpty()) {
                    emptyList()
                } else {
                    storedValue.split(";").map { it.toLongOrNull() ?: -1L }
                }
            } else emptyList()
            ).toMutableList()
        // The intro flag is set only the first time this event is seen, so on later visits
        // _introShown stays unset.
        if (!shownEventIds.contains(EventConfig.eventId())) {
            shownEventIds.add(EventConfig.eventId())
            val editor = Preferences.defaultPreferences.edit()
            editor.put("tracking_intro_shown" to shownEventIds.joinToString(";"))
            editor.apply()
            _introShown.value = true
        }
        // Runs after the intro check, so a raceId from the arguments is selected as soon as the
        // ViewModel is created.
        saveLastViewedRace(raceSelection.raceId)
    }

    /**
     * All conditions must hold: the GPS tracking feature flag is on, a profile and a race exist,
     * the participant belongs to that race, the race is not in the AFTER state, and at least one
     * timing loop is a finish.
     */
    private fun Profile?.isGpsTrackingEnabled(race: Race?): Boolean {
        return FeatureFlags.current.isEnabled(Feature.GPS_TRACKING)
            && this != null
            && race != null
            && participant?.raceId == race.id
            && race.state != RaceState.AFTER
            && race.timingLoops.any { it.isFinish }
    }
}
