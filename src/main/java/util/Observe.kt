package util

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner

/**
 * Observes a stream of one-off events while [owner] is active; an empty (null) value is no event
 * and is skipped.
 */
fun <T> LiveData<T>.observeEvent(owner: LifecycleOwner, onEvent: (T & Any) -> Unit) {
    observe(owner) { value -> if (value != null) onEvent(value) }
}

/**
 * Observes every value, null included, while [owner] is active.
 */
fun <T> LiveData<T>.observeWith(owner: LifecycleOwner, onChanged: (T) -> Unit) {
    observe(owner) { value -> onChanged(value) }
}
