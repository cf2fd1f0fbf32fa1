package td

import androidx.fragment.app.Fragment
import d1.DependencyContainer
import dagger.hilt.EntryPoints

/** The app's graph, looked up on first use, once the fragment is attached. */
fun Fragment.dependencies(): Lazy<DependencyContainer> =
    lazy { EntryPoints.get(requireContext().applicationContext, DependencyContainer::class.java) }
