/*
 * Navigates from the participant search screen to the settings screen through the fragment's
 * NavController, using the navigation graph action.
 */
package app.ui.participants

import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment

/**
 * Navigates from the participant search to the settings.
 */
class NavigateToSettingsAction(private val fragment: SearchParticipantsFragment) : () -> Unit {

    override fun invoke() {
        fragment.navController.navigate(R.id.action_searchParticipantsFragment_to_settingsFragment)
    }

}
