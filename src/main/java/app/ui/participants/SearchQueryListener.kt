package app.ui.participants

import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment

/**
 * Passes the entered search query on to the view model.
 */
class SearchQueryListener(private val fragment: SearchParticipantsFragment) : (Any) -> Unit {

    override fun invoke(it: Any) {
        // Throws ClassCastException if anything but a String is passed, so callers must deliver
        // the query text.
        val query = it as String
        fragment.viewModel.apply {
            searchQuery.value = query
        }
    }

}
