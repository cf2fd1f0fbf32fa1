package td

import androidx.fragment.app.Fragment
import d1.DependencyContainer
import dagger.hilt.EntryPoints

fun Fragment.dependencies(): Lazy<DependencyContainer> =
    lazy { EntryPoints.get(requireContext().applicationContext, DependencyContainer::class.java) }
