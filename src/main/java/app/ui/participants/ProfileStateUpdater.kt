package app.ui.participants

import nu.veldezo.event_core.components.EventProfileStateButton
import nu.veldezo.event_core.data.model.Participant

/**
 * Shows the participant's profile state on the button and ends its loading state.
 */
class ProfileStateUpdater(private val participant: Participant) : (EventProfileStateButton) -> Unit {

    override fun invoke(button: EventProfileStateButton) {
        // Loading is cleared only after the new state is applied, so the button goes straight from
        // loading to the new state.
        button.setProfileState(participant)
        button.setLoading(false)
    }

}
