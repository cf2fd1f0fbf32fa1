package startnumberinjection

import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment

/** Injects ProfileStartNumberBottomSheetFragment's dependencies; the fragment component implements it. */
interface ProfileStartNumberBottomSheetFragmentInjector {
    fun ProfileStartNumberBottomSheetFragmentInject(fragment: ProfileStartNumberBottomSheetFragment)
}
