/*
 * Combines LiveData sources so that any change in one source emits a tuple of the current values
 * of all of them.
 */
package combine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import livedata.combine

object LiveDataCombiner {

    fun <A, B> pair(first: LiveData<A>, second: LiveData<B>): LiveData<Pair<A?, B?>> =
        first.combine(second)

    fun <A, B, C> triple(
        first: LiveData<A>,
        second: LiveData<B>,
        third: LiveData<C>
    ): LiveData<Triple<A?, B?, C?>> {
        val result = MediatorLiveData<Triple<A?, B?, C?>>()
        // Values are read directly, so a source that has not emitted yet gives null; if only first
        // holds 5, the result is Triple(5, null, null).
        val emit = { result.value = Triple(first.value, second.value, third.value) }
        // Per MediatorLiveData, sources are observed only while result has active observers.
        result.addSource(first) { emit() }
        result.addSource(second) { emit() }
        result.addSource(third) { emit() }
        return result
    }
}
