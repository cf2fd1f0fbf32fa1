/*
 * Observer that copies each EventSettingsData emission into a MediatorLiveData.
 */
package app.observers

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import model.EventSettingsData

class EventSettingsObserver(
    private val target: MediatorLiveData<EventSettingsData?>,
    private val kind: Int,
) : Observer<EventSettingsData?> {
    override fun onChanged(value: EventSettingsData?) {
        // Only kind 3 writes to target; every other kind drops the emission.
        when (kind) {
            3 -> target.value = value
        }
    }
}
