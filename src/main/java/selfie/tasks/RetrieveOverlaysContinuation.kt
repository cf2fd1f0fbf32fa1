/*
 * Loads the selfie overlays through safeCall and publishes them to overlaysData. When dataOrNull
 * yields null, the previous list stays untouched.
 */
package selfie.tasks

import kotlinx.coroutines.CoroutineScope
import network.safeCall
import util.dataOrNull
import nu.veldezo.event_core.feature.selfie.SelfieViewModel

fun SelfieViewModel.retrieveOverlaysTask(): suspend CoroutineScope.() -> Unit = {
    val overlays = safeCall { selfieRepository.fetchOverlays() }.dataOrNull()
    if (overlays != null) {
        overlaysData.value = overlays
    }
}
