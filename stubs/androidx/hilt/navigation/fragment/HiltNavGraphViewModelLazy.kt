// Stands in for androidx.hilt:hilt-navigation-fragment (not served here): the view model scoped to
// a navigation graph, built by the app's hand-written graph through factories.ViewModelFactories.
package androidx.hilt.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import factories.ViewModelFactories

/** The [VM] of the back-stack entry of the graph [navGraphId], shared by every screen in it. */
inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> {
    val backStackEntry by lazy { findNavController().getBackStackEntry(navGraphId) }
    // Unlike the library's Hilt factory, the view model is built here by
    // ViewModelFactories.fragmentFactory.
    return createViewModelLazy(
        VM::class,
        { backStackEntry.viewModelStore },
        { backStackEntry.defaultViewModelCreationExtras },
        { ViewModelFactories.fragmentFactory(this, backStackEntry.defaultViewModelProviderFactory) },
    )
}
