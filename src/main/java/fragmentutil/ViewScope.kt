/*
 * Returns the view lifecycle's scope; viewLifecycleOwner throws while the fragment has no view.
 */
package fragmentutil

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

fun Fragment.viewScope(): LifecycleCoroutineScope = viewLifecycleOwner.lifecycleScope
