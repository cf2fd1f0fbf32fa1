package startnumberinfo

import nu.veldezo.event_core.feature.start_number_info.StartNumberInfoBottomSheetFragment

/**
 * Declares one injection entry point that receives a start number sheet.
 */
interface StartNumberInfoInjector {
    fun injectStartNumberInfo(fragment: StartNumberInfoBottomSheetFragment)
}
