package nu.veldezo.event_core.feature.participant_detail.after

/** Injects ParticipantDetailAfterFragment's dependencies; the fragment component implements it. */
interface ParticipantDetailAfterInjector {
    fun injectParticipantDetailAfter(fragment: ParticipantDetailAfterFragment)
}
