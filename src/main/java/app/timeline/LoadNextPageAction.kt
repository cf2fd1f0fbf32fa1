/*
 * Starts loading the next timeline page in the view model's coroutine scope, using the next link
 * from the view model's pagination.
 */
package app.timeline

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class LoadNextPageAction(val fragment: TimelineFragment) : () -> Unit {
    override fun invoke() {
        val model = fragment.viewModel
        // Nothing is loaded when the pagination, its links or the next link is null.
        model.pagination?.links?.next?.let { next ->
            model.viewModelScope.launch { model.loadNextPage(next) }
        }
    }
}
