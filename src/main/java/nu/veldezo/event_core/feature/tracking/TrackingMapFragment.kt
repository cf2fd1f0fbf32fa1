package nu.veldezo.event_core.feature.tracking

import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import app.event.listeners.NavigationObserver
import app.navigation.actions.ImageOverlayAction
import app.observers.ViewStateObserver
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.mylaps.eventapp.fivekeasd.R
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.SingleLiveEvent
import location.LocationClient
import maps.LocationChecker
import maps.RouteDrawer
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentTrackingMapBinding
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import nu.veldezo.event_core.gps_tracking.LastGpsPassing
import permissions.LocationPermissions
import preferences.Preferences
import repository.GpsLiveTrackingRepository
import session.GpsTrackingSession
import tracking.ActionTrackingMapToRaceDetail
import tracking.GpsTrackingData
import tracking.RaceMapData
import tracking.ResetRaceIdLambda
import tracking.TrackingMapFragmentArgs
import util.viewBinding

class TrackingMapFragment : Hilt_TrackingMapFragment(R.layout.fragment_tracking_map) {

    val binding by viewBinding(FragmentTrackingMapBinding::bind) { googleMap = null }
    val viewModel: TrackingViewModel by viewModels()
    val navController by lazyNavController()

    @JvmField
    val locationChecker = lazy { LocationChecker() }

    lateinit var gpsLiveTrackingRepository: GpsLiveTrackingRepository

    var raceIdToSelect: Long? = null

    private var googleMap: GoogleMap? = null
    private var raceMapData: RaceMapData? = null

    private val gpsStart = SingleLiveEvent<GpsTrackingData>()

    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        // Asked once: the outcome goes through the same checks without asking again.
        gpsStart.value?.let { gpsStart.value = it.copy(requestPermission = false) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a race in the arguments the map opens on the race viewed last.
        if (TrackingMapFragmentArgs.fromBundle(arguments ?: Bundle()).raceId == -1L) {
            raceIdToSelect = currentRaceId()
        }
        setFragmentResultListener(RaceListBottomSheetFragment.REQUEST_KEY) { _, result ->
            raceIdToSelect = result.getLong(RaceListBottomSheetFragment.RACE_ID)
            ResetRaceIdLambda(this).invoke()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ResetRaceIdLambda(this).invoke()
        viewModel.raceIdChanges.observe(viewLifecycleOwner) { id -> id?.let { viewModel.saveLastViewedRace(it) } }
        viewModel.introShown.observe(viewLifecycleOwner) { show ->
            if (show == true) {
                viewModel.introShown.value = false
                navController.navigate(ImageOverlayAction(ImageOverlayType.TRACKING))
            }
        }

        binding.raceButton.setOnClickListener {
            navController.navigate(R.id.race_list, bundleOf(RaceListBottomSheetFragment.ACTIVE_RACE_ID to currentRaceId()))
        }
        binding.raceInfoButton.setOnClickListener {
            currentRaceId().takeIf { it != -1L }?.let { navController.navigate(ActionTrackingMapToRaceDetail(it)) }
        }
        binding.findParticipantsButton.setOnClickListener {
            viewModel.trackFollowingClick()
            navController.navigate(R.id.findParticipantsFragment)
        }
        // Hidden while the user's own GPS tracking runs.
        viewModel.loopPois.map { active -> !active }.observe(viewLifecycleOwner, NavigationObserver(this, 2))

        viewModel.trackingSummary.observe(viewLifecycleOwner) { summary ->
            binding.gpsStartButton.isVisible = summary.shouldShow
            binding.gpsStartButton.text = summary.distanceFromStart
                ?.let { getString(R.string.tracking_start_gps_distance, it / 1000) }
                ?: getString(R.string.tracking_start_gps)
            binding.gpsStartButton.append(" · " + DateUtils.formatElapsedTime(summary.countdownDuration.seconds))
        }
        binding.gpsStartButton.setOnClickListener {
            val participant = viewModel.profileLiveData.value?.participant ?: return@setOnClickListener
            val start = participant.race.timingLoops.firstOrNull() ?: return@setOnClickListener
            gpsStart.value = GpsTrackingData(participant, participant.race, start, true)
        }
        gpsStart.observe(viewLifecycleOwner, ViewStateObserver(this, 27))

        binding.map.getFragment<SupportMapFragment>().getMapAsync { map ->
            googleMap = map
            draw()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.locationFlow.collect { data ->
                raceMapData = data
                draw()
            }
        }
        viewModel.trackingMapState.observe(viewLifecycleOwner) { draw() }
        viewModel.participantsFeed.observe(viewLifecycleOwner) { draw() }
        viewModel.locationClient = LocationClient(requireContext())
        viewModel.locationClient.observe(viewLifecycleOwner, viewModel.lastLocation::setValue)
    }

    fun requestLocationPermission() = permissionRequest.launch(LocationPermissions.PERMISSION)

    fun startTracking(data: GpsTrackingData, followRoute: Boolean) {
        val type = if (followRoute) GpsTrackingService.Type.TIMELINE else GpsTrackingService.Type.DISTANCE
        val session = GpsTrackingSession(
            System.currentTimeMillis(), data.participant, data.race, LastGpsPassing(time = ZonedDateTime.now()), type
        )
        val context = requireContext().applicationContext
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { gpsLiveTrackingRepository.storage.save(session) }
            ContextCompat.startForegroundService(context, Intent(context, GpsTrackingService::class.java))
        }
    }

    private fun currentRaceId(): Long = Preferences.defaultPreferences.getLong("last_viewed_race", -1L)

    private fun draw() {
        val map = googleMap ?: return
        val data = raceMapData ?: return
        viewModel.markers.clear()
        RouteDrawer.draw(requireContext(), map, data.timingLoops.map { it.latLng() }, data.routes, binding.map, false, null)
        viewModel.trackingMapState.value?.pois.orEmpty().forEach { poi ->
            map.addMarker(MarkerOptions().position(LatLng(poi.latitude, poi.longitude)).title(poi.name))
        }
        val loops = data.timingLoops.associateBy { it.id }
        val participants = viewModel.participantsFeed.value.orEmpty().associateBy { it.id }
        data.passings.groupBy { it.participantId }.forEach { (participantId, passings) ->
            val loop = loops[passings.maxBy { it.time }.timingLoopId] ?: return@forEach
            val name = participants[participantId]?.fullName()
            viewModel.markers[participantId] = map.addMarker(MarkerOptions().position(loop.latLng()).title(name))
        }
    }
}
