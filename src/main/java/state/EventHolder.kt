package state

import androidx.lifecycle.MutableLiveData
import nu.veldezo.event_core.data.model.Event

/**
 * Process-wide observable holder for the current event, or null.
 */
object EventHolder {

    @JvmField
    val event = MutableLiveData<Event?>()
}
