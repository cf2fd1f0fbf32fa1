package tracking

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

internal class ResetRaceIdLambda(private val fragment: TrackingMapFragment) : kotlin.Function0<kotlin.Unit> {
    /**
     * A raceIdToSelect of -1 or null keeps the current race; clearing it afterwards makes it apply
     * once.
     */
    override fun invoke() {
        // Retrieve current race
        val currentRace = fragment.viewModel.selectedRaceLive.value

        // Select provided race
        fragment.viewModel.selectRace(
            fragment.raceIdToSelect.takeIf { it != -1L } ?: currentRace
        )

        // Reset the tracked race id
        fragment.raceIdToSelect = null
    }
}
