/*
 * Text-row list of followed participants that shows each one's full name and bib number and passes
 * clicks to an optional handler.
 */
package participants

import nu.veldezo.event_core.data.model.Participant
import rows.TextRowAdapter

class FollowingAdapter(onClick: ((Participant) -> Unit)? = null) :
    TextRowAdapter<Participant>({ it.fullName() }, { it.bibNumber }, onClick) {

    fun submitParticipants(participants: List<Participant>) = submitList(participants)
}
