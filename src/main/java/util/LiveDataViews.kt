package util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/** This LiveData as read-only, for a view model to expose. */
fun <T> MutableLiveData<T>.share(): LiveData<T> = this

/** A mediator that follows every value of this LiveData while it is observed. */
fun <T> LiveData<T>.toMediatorLiveData(): MediatorLiveData<T> {
    val mediator = MediatorLiveData<T>()
    mediator.addSource(this) { mediator.value = it }
    return mediator
}

/**
 * Observes the mediator while [owner] is active; the mediator only follows its sources while it
 * has an active observer.
 */
fun <T> MediatorLiveData<T>.observeMediated(owner: LifecycleOwner, onChanged: (T) -> Unit) {
    observe(owner) { value -> onChanged(value) }
}
