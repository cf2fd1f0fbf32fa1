/*
 * Observes with the owner's lifecycle but skips nulls, so onChanged always receives a non-null
 * value.
 */
package extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner

fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, onChanged: (T & Any) -> Unit) {
    observe(owner) { value -> if (value != null) onChanged(value) }
}
