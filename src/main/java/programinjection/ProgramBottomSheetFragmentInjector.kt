/*
 * Declares one member-injection entry point for ProgramBottomSheetFragment.
 */
package programinjection

import nu.veldezo.event_core.feature.program.ProgramBottomSheetFragment

interface ProgramBottomSheetFragmentInjector {
    fun ProgramBottomSheetFragmentInject(fragment: ProgramBottomSheetFragment)
}
