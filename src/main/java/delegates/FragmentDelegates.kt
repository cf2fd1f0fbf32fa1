package delegates

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import navigation.lazyNavController

/**
 * The NavController of the nav host that [fragment] sits in, looked up on first use.
 */
fun lazyParent(fragment: Fragment): Lazy<NavController> = fragment.lazyNavController()

/**
 * The arguments [fragment] was opened with, read on first use.
 */
fun lazyFragmentValue(fragment: Fragment): Lazy<Bundle> =
    lazy(LazyThreadSafetyMode.NONE) { fragment.requireArguments() }
