/*
 * Builds ViewModel factories that first look a class up in the activity's injected graph and fall
 * back to the given delegate; fragments use their host activity's graph.
 */
package factories

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.EntryPoints
import di.ActivityComponent
import di.ViewModelFactory

object ViewModelFactories {

    @JvmStatic
    fun fragmentFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        activityFactory(fragment.requireActivity(), delegate)

    @JvmStatic
    fun activityFactory(activity: Activity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        GraphFactory(EntryPoints.get(activity, ActivityComponent::class.java), delegate)

    private class GraphFactory(
        private val component: ActivityComponent,
        private val delegate: ViewModelProvider.Factory,
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            // Every create makes a fresh provider map and SavedStateHandle; createSavedStateHandle
            // needs the owner entries in extras and throws without them.
            val providers = ViewModelFactory(component.appComponent, component, extras.createSavedStateHandle())
                .viewModelProviders()
            // Lookup uses the class's binary name; a miss goes to delegate.
            val provider = providers[modelClass.name] ?: return delegate.create(modelClass, extras)
            return modelClass.cast(provider.get())!!
        }
    }
}
