/*
 * Helpers that give fragments a lazily resolved navigation controller and argument bundle.
 */
package delegates

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import navigation.lazyNavController

fun lazyParent(fragment: Fragment): Lazy<NavController> = fragment.lazyNavController()

/**
 * NONE mode skips locking, so read this on one thread only. requireArguments throws on the first
 * read, not when the delegate is made, if the fragment has no arguments.
 */
fun lazyFragmentValue(fragment: Fragment): Lazy<Bundle> =
    lazy(LazyThreadSafetyMode.NONE) { fragment.requireArguments() }
