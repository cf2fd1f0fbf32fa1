package sponsorlist

import nu.veldezo.event_core.feature.sponsor.SponsorListBottomSheetFragment

/**
 * Declares one injection entry point that receives a sponsor list sheet.
 */
interface SponsorListInjector {
    fun injectSponsorList(fragment: SponsorListBottomSheetFragment)
}
