package app.ui.participants

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment

/**
 * Loads the next page of participants when the pagination has a link to one.
 */
class LoadNextPageAction(private val fragment: SearchParticipantsFragment) : () -> Unit {

    override fun invoke() {
        val vm = fragment.viewModel

        // Does nothing when pagination, its links or the next link is null, so nothing more loads
        // after the last page.
        vm.pagination?.links?.next?.let { nextPageUrl ->
            vm.viewModelScope.launch(block = NextPageLoader(vm, nextPageUrl))
        }
    }

}
