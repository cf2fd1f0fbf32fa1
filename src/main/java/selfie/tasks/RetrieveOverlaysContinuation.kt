package selfie.tasks

import kotlinx.coroutines.CoroutineScope
import network.safeApiCall
import network.valueOrNull
import nu.veldezo.event_core.feature.selfie.SelfieViewModel

fun SelfieViewModel.retrieveOverlaysTask(): suspend CoroutineScope.() -> Unit = {
    val overlays = safeApiCall { selfieRepository.fetchOverlays() }.valueOrNull()
    if (overlays != null) {
        // On a failed call, the previously published overlays stay unchanged.
        overlaysData.m(overlays)
    }
}
