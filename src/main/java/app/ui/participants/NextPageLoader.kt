/*
 * Suspend function object that asks SearchParticipantsViewModel to load the page at a fixed URL
 * and ignores the scope it receives.
 */
package app.ui.participants

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel

class NextPageLoader(
    private val viewModel: SearchParticipantsViewModel,
    private val url: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadNextPage(url)
}
