/*
 * A one-method contract that receives an AboutBottomSheetFragment instance so its dependencies can
 * be injected.
 */
package aboutinjection

import nu.veldezo.event_core.feature.about.AboutBottomSheetFragment

interface AboutBottomSheetFragment_GeneratedInjector {
    fun injectAboutBottomSheetFragment(fragment: AboutBottomSheetFragment)
}
