package util

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner

/**
 * Observe helpers; observeEvent drops null values so its handler gets only non-null ones.
 */
fun <T> LiveData<T>.observeEvent(owner: LifecycleOwner, onEvent: (T & Any) -> Unit) {
    observe(owner) { value -> if (value != null) onEvent(value) }
}

fun <T> LiveData<T>.observeWith(owner: LifecycleOwner, onChanged: (T) -> Unit) {
    observe(owner) { value -> onChanged(value) }
}
