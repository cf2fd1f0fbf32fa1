package startnumberinfo

import nu.veldezo.event_core.feature.start_number_info.StartNumberInfoBottomSheetFragment

/** Injects StartNumberInfoBottomSheetFragment's dependencies; the fragment component implements it. */
interface StartNumberInfoInjector {
    fun injectStartNumberInfo(fragment: StartNumberInfoBottomSheetFragment)
}
