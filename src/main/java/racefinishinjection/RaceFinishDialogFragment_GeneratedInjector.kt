package racefinishinjection

import nu.veldezo.event_core.feature.race_finish.RaceFinishDialogFragment

/** Injects RaceFinishDialogFragment's dependencies; the fragment component implements it. */
interface RaceFinishDialogFragment_GeneratedInjector {
    fun injectRaceFinishDialogFragment(fragment: RaceFinishDialogFragment)
}
