/*
 * Shows view and runs block only when every listed feature is enabled, so an empty array counts as
 * enabled; otherwise view is hidden only if asked.
 */
package extensions

import android.view.View
import androidx.core.view.isVisible
import features.FeatureFlags
import nu.veldezo.event_core.global.Feature

fun <V : View> applyForFeature(
    view: V,
    features: Array<Feature>,
    hideWhenDisabled: Boolean,
    block: V.() -> Unit,
) {
    if (features.all { FeatureFlags.isEnabled(it) }) {
        view.isVisible = true
        view.block()
    } else if (hideWhenDisabled) {
        view.isVisible = false
    }
}
