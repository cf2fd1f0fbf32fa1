/*
 * Declares one member-injection entry point for RaceFinishDialogFragment.
 */
package racefinishinjection

import nu.veldezo.event_core.feature.race_finish.RaceFinishDialogFragment

interface RaceFinishDialogFragment_GeneratedInjector {
    fun injectRaceFinishDialogFragment(fragment: RaceFinishDialogFragment)
}
