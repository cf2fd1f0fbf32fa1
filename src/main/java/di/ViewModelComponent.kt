package di

import androidx.lifecycle.ViewModel
import z9.a_2

/** The view models a screen can have, by their class names, each with the provider that builds it. */
abstract class ViewModelComponent {
    abstract fun viewModelProviders(): Map<String, a_2<ViewModel>>
}
