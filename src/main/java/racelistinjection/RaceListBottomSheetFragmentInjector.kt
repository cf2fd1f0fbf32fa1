/*
 * Declares a single method that receives a RaceListBottomSheetFragment for an implementation to
 * act on.
 */
package racelistinjection

import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment

interface RaceListBottomSheetFragmentInjector {
    fun RaceListBottomSheetFragmentInject(fragment: RaceListBottomSheetFragment)
}
