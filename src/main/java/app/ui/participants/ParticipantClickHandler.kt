/*
 * Click callback for the participant search: it hides the keyboard and then opens the detail
 * bottom sheet for the clicked participant's id.
 */
package app.ui.participants

import app.navigation.actions.ParticipantDetailBottomSheetAction
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment
import util.hideKeyboard

/**
 * Handles what happens when a participant has been clicked
 */
class ParticipantClickHandler(private val fragment: SearchParticipantsFragment) :
    (Any) -> Unit {

    override fun invoke(item: Any) {
        // The keyboard is hidden for every clicked item, and items that are not a Participant are
        // ignored after that.
        hideKeyboard(fragment, fragment.binding.searchBar.windowToken)

        if (item is Participant) {
            fragment.navController.navigate(ParticipantDetailBottomSheetAction(item.id))
        }
    }

}
