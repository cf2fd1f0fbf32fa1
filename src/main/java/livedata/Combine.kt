package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * The latest values of this and [other] as a pair, emitted whenever either of them emits. A
 * source that has not emitted yet is null in the pair.
 */
fun <A, B> LiveData<A>.combine(other: LiveData<B>): MediatorLiveData<Pair<A?, B?>> {
    val result = MediatorLiveData<Pair<A?, B?>>()
    result.addSource(this) { result.value = it to other.value }
    result.addSource(other) { result.value = value to it }
    return result
}
