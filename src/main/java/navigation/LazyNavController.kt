/*
 * Defers findNavController until first access; NONE mode is unsynchronized, so use it from one
 * thread.
 */
package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

fun Fragment.lazyNavController(): Lazy<NavController> =
    lazy(LazyThreadSafetyMode.NONE) { findNavController() }
