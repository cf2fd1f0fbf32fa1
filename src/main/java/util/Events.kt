package util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import livedata.SingleLiveEvent

fun MutableLiveData<Boolean>.sendEvent() {
    value = true
}

/**
 * A view of this LiveData that hands each value to an observer once, for values that are
 * events rather than state.
 */
fun <T> LiveData<T>.asSharedFlow(): LiveData<T> {
    val events = SingleLiveEvent<T>()
    events.addSource(this) { events.value = it }
    return events
}
