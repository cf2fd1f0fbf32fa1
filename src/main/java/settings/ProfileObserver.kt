/*
 * Observer that, for kind 0, copies each profile value, null included, into the mediator; other
 * kinds ignore updates.
 */
package settings

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Profile

class ProfileObserver(
    private val target: MediatorLiveData<Profile?>,
    private val kind: Int,
) : Observer<Profile?> {
    override fun onChanged(value: Profile?) {
        when (kind) {
            0 -> target.value = value
        }
    }
}
