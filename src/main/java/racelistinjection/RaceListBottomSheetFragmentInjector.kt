package racelistinjection

import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment

/** Injects RaceListBottomSheetFragment's dependencies; the fragment component implements it. */
interface RaceListBottomSheetFragmentInjector {
    fun RaceListBottomSheetFragmentInject(fragment: RaceListBottomSheetFragment)
}
