/*
 * A suspend function object that, when invoked, finds the participants of its fixed race id
 * through FindParticipantsViewModel.
 */
package participants

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel

class FindParticipantsCoroutine(
    private val viewModel: FindParticipantsViewModel,
    private val raceId: Long,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = viewModel.findParticipants(raceId)
}
