/*
 * Lets a component inject a ParticipantDetailAfterFragment; the base class's inject() calls it.
 */
package nu.veldezo.event_core.feature.participant_detail.after

interface ParticipantDetailAfterInjector {
    fun injectParticipantDetailAfter(fragment: ParticipantDetailAfterFragment)
}
