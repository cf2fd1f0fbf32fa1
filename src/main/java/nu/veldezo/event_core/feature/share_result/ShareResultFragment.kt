/*
 * Shows a participant's result over a static map of the race route, with buttons to share a text
 * summary or open the selfie screen. The participant id from the navigation arguments goes to
 * ShareResultViewModel in onCreate, and the view model resolves the participant and its race from
 * it. onViewCreated wires the buttons and observers to the view model's LiveData and flows. A
 * view-scoped coroutine waits for the map to be ready, locks its interaction, marks mapReady and
 * only then starts drawing routes.
 */
package nu.veldezo.event_core.feature.share_result

import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.mylaps.eventapp.fivekeasd.R
import dagger.hilt.android.AndroidEntryPoint
import maps.RouteDrawer
import navigation.lazyNavController
import fragmentutil.viewScope
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import nu.veldezo.event_core.databinding.FragmentShareResultBinding
import theme.ThemeColors
import util.observeEvent
import util.viewBinding

@AndroidEntryPoint
class ShareResultFragment : Hilt_ShareResultFragment(R.layout.fragment_share_result) {

    val binding by viewBinding(FragmentShareResultBinding::bind) { googleMap = null }
    private val viewModel: ShareResultViewModel by viewModels()
    private val navArgs: ShareResultFragmentArgs by navArgs()
    private val navController by lazyNavController()

    /**
     * Set only by loadMap after the map has loaded; the lambda in the binding delegate sets it
     * back to null.
     */
    private var googleMap: GoogleMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before any observer exists, so the participant and race switchMaps have an id once
        // the view starts observing them.
        viewModel.participantId.value = navArgs.participantId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navController.navigateUp() }

        binding.raceLoader.indeterminateTintList = ThemeColors.progressTintList()

        binding.shareButton.setOnClickListener {
            // The flag disables the button while the share sheet is started.
            viewModel._shareLoading.value = true
            val participant = viewModel.participant.value
            // Only non-null parts are joined, so "Ana Ruiz" with finish time "0:25:10" and no race
            // gives "Ana Ruiz · 0:25:10", and no participant gives an empty text.
            val text = listOfNotNull(participant?.fullName(), participant?.stats()?.formattedFinishTime(), viewModel.race.value?.name)
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.joinToString(" · ")), null))
            // startActivity returns after launching the chooser, so the flag is reset within the
            // same click.
            viewModel._shareLoading.value = false
        }

        // Selfie button
        with(binding.selfieButton) {
            // Set the correct color scheme for the selfie button
            iconTint = ThemeColors.buttonTintList()
            setTextColor(ThemeColors.buttonTintList())

            setOnClickListener {
                // Disables the selfie button; the id goes into the bundle under "participantId".
                viewModel._selfieLoading.value = true
                navController.navigate(R.id.action_global_selfie, bundleOf("participantId" to navArgs.participantId))
            }
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            Toast.makeText(requireContext(), error.toString(), Toast.LENGTH_SHORT).show()
        }

        viewModel.mapReady.observe(viewLifecycleOwner) {
            // A null value counts as not ready, so the overlay stays up until loadMap sets true.
            binding.raceLoadingOverlay.isVisible = it != true
        }

        // Participant
        viewModel.participant.observe(viewLifecycleOwner) { participant ->
            binding.selfieButton.isVisible = participant != null
        }

        viewModel.shareLoading.observeEvent(viewLifecycleOwner) {
            // Only true disables the button; null or false enables it.
            binding.shareButton.isEnabled = it != true
        }

        viewModel.selfieLoading.observeEvent(viewLifecycleOwner) {
            binding.selfieButton.isEnabled = it != true
        }

        // Map
        viewScope().launch { loadMap() }
    }

    /**
     * Suspends first until getMapAsync hands over the GoogleMap, then until the first map-loaded
     * callback, so settings and routes are applied only to a rendered map.
     */
    private suspend fun loadMap() {
        val mapFragment = binding.map.getFragment<SupportMapFragment>()
        val map = suspendCancellableCoroutine<GoogleMap> { continuation ->
            mapFragment.getMapAsync { continuation.resume(it) }
        }

        // Wait until the map has loaded
        suspendCoroutine<Unit> { continuation ->
            map.setOnMapLoadedCallback { continuation.resume(Unit) }
        }

        // Map settings
        map.uiSettings.setAllGesturesEnabled(false)
        val settings = map.uiSettings
        try {
            settings.isMapToolbarEnabled = false
        } catch (e: RemoteException) {
            // RuntimeRemoteException is unchecked, so the checked RemoteException from the toolbar
            // setter is rethrown without a throws clause.
            throw RuntimeRemoteException(e)
        }
        // Returning true consumes marker clicks, so the map's default marker behaviour does not
        // run; the same holds for the my-location button below.
        map.setOnMarkerClickListener { true }
        map.setOnMyLocationButtonClickListener { true }

        // Save the google map instance
        googleMap = map
        viewModel.mapReady.value = true
        // Registered only after loading, so routes never draw on an unready map; each race clears
        // the map first, and a null race leaves it empty.
        viewModel.race.observe(viewLifecycleOwner) { race ->
            map.clear()
            race?.let { RouteDrawer.draw(requireContext(), map, emptyList(), it.routes(), binding.map, false, null) }
        }
    }

}
