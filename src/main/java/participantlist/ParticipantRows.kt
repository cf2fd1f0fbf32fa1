/*
 * Binds one participant row: the avatar image, initials shown only when there is no avatar URL,
 * the name, info falling back to the race name, and the progress donut. The state button is
 * applied only for the live tracking feature.
 */
package participantlist

import androidx.core.view.isVisible
import app.ui.participants.ProfileStateUpdater
import bindings.ParticipantBinding
import coil.load
import extensions.applyForFeature
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.global.Feature

fun ParticipantBinding.show(participant: Participant) {
    val avatar = participant.profile?.avatarUrl
    image.load(avatar)
    initials.text = participant.initials()
    initials.isVisible = avatar == null
    name.text = participant.fullName()
    info.text = participant.info ?: participant.race.name
    donut.setProgress(participant.stats().progress)
    applyForFeature(stateButton, arrayOf(Feature.LIVE_TRACKING), true, ProfileStateUpdater(participant))
}
