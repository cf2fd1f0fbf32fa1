package util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/**
 * share() only narrows the type to read-only and creates nothing new. toMediatorLiveData copies
 * every value into a new mediator that later sources can join.
 */
fun <T> MutableLiveData<T>.share(): LiveData<T> = this

fun <T> LiveData<T>.toMediatorLiveData(): MediatorLiveData<T> {
    val mediator = MediatorLiveData<T>()
    mediator.addSource(this) { mediator.value = it }
    return mediator
}

fun <T> MediatorLiveData<T>.observeMediated(owner: LifecycleOwner, onChanged: (T) -> Unit) {
    observe(owner) { value -> onChanged(value) }
}
