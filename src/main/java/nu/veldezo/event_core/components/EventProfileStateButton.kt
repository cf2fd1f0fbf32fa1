/*
 * Button that shows either a loading label or a text derived from a participant's race state. Both
 * inputs are kept in fields so the setters can be called in any order, and each setter ends in
 * show(), which rebuilds the enabled state and text from the two fields.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState

class EventProfileStateButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : EventButton(context, attrs) {

    /**
     * Stays empty until setProfileState is called, so setLoading(false) before that leaves the
     * button blank.
     */
    private var stateText: CharSequence = ""

    private var loading = false

    fun setProfileState(participant: Participant) {
        stateText = context.getString(
            when (participant.race.getRaceState()) {
                RaceState.BEFORE -> R.string.participant_state_before
                RaceState.DURING -> R.string.participant_state_during
                RaceState.AFTER -> R.string.participant_state_after
            }
        )
        show()
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        show()
    }

    private fun show() {
        // While loading the button is disabled, so it takes no clicks until setLoading(false).
        isEnabled = !loading
        text = if (loading) context.getString(R.string.general_loading) else stateText
    }
}
