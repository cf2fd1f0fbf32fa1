/*
 * LiveData event helpers: set a true flag, or re-emit a source through a SingleLiveEvent.
 */
package util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import livedata.SingleLiveEvent

fun MutableLiveData<Boolean>.sendEvent() {
    value = true
}

fun <T> LiveData<T>.asSharedFlow(): LiveData<T> {
    val events = SingleLiveEvent<T>()
    events.addSource(this) { events.value = it }
    return events
}
