/*
 * Lazily fetches the app component from the application context. The first read needs an attached
 * fragment, because requireContext throws otherwise.
 */
package di

import androidx.fragment.app.Fragment
import dagger.hilt.EntryPoints

fun Fragment.dependencies(): Lazy<DependencyContainer> =
    lazy { EntryPoints.get(requireContext().applicationContext, DependencyContainer::class.java) }
