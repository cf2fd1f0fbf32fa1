package state

import androidx.lifecycle.MutableLiveData
import nu.veldezo.event_core.data.model.Event

/** The event the app is showing; empty until one is chosen. */
object EventHolder {

    @JvmField
    val event = MutableLiveData<Event?>()
}
