/*
 * LiveData that delivers each set value once: setValue raises a shared flag, and the first wrapped
 * observer to run clears it, so other or later observers skip that value.
 */
package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MediatorLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    /**
     * postValue also ends in setValue on the main thread, so posted values raise the flag too.
     */
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    fun set(value: T) {
        this.value = value
    }
}
