/*
 * Base for child profile screens. profileViewModel belongs to the parent fragment, so siblings
 * share it, and requireParentFragment throws when there is no parent.
 */
package nu.veldezo.event_core.feature.profile

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

abstract class BaseProfileFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    protected val profileViewModel: ProfileViewModel by viewModels(ownerProducer = { requireParentFragment() })

    open fun populateUi(state: ProfileState) {}
}
