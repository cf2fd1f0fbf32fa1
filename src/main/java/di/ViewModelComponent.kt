package di

import androidx.lifecycle.ViewModel
import z9.a_2

abstract class ViewModelComponent {
    abstract fun viewModelProviders(): Map<String, a_2<ViewModel>>
}
