/*
 * Declares a map from string keys to view model providers.
 */
package di

import androidx.lifecycle.ViewModel
import javax.inject.Provider

abstract class ViewModelComponent {
    abstract fun viewModelProviders(): Map<String, Provider<ViewModel>>
}
